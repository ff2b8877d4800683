package base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Activity whose content is a view binding. onCreate runs onPrepare, sets the inflated binding as
 * the content, then runs the page hooks: readIntentExtras, setupPage, initViews, initContent,
 * bindViews and observeMenuItems. Subclasses override the hooks they need.
 */
public abstract class BindingActivity<B extends ViewBinding> extends AppCompatActivity {
    private B binding;

    public B getBinding() {
        return binding;
    }

    public B inflateBinding() {
        return createBinding();
    }

    public B createBinding() {
        throw new IllegalStateException(getClass().getName() + " overrides neither inflateBinding nor createBinding");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepare();
        binding = inflateBinding();
        setContentView(binding.getRoot());
        readIntentExtras();
        setupPage();
        initViews();
        initContent();
        bindViews();
        observeMenuItems();
    }

    public void onPrepare() {
    }

    public void readIntentExtras() {
    }

    public void setupPage() {
    }

    public void initViews() {
    }

    public void initContent() {
    }

    public void bindViews() {
    }

    public void observeMenuItems() {
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public String pageName() {
        return getPageName();
    }

    public String getLogTag() {
        return pageName();
    }

    public void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
