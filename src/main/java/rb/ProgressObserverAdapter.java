package rb;

import androidx.lifecycle.Observer;

import app.download.DownloadProgressDialogFragment;
import databinding.FragmentDownloadProgressBinding;

public final class ProgressObserverAdapter implements Observer {
    public final int type;
    public final Object owner;

    public ProgressObserverAdapter(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 7: {
                DownloadProgressDialogFragment dialog = (DownloadProgressDialogFragment) this.owner;
                Integer progress = (Integer) obj;
                FragmentDownloadProgressBinding binding = (FragmentDownloadProgressBinding) dialog.binding;
                binding.pbDownloadPercent.setProgress(progress);
                binding.tvDownloadPercent.setText(progress + "%");
                break;
            }
            default:
                break;
        }
    }
}
