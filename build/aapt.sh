#!/usr/bin/env bash
# Android resources for a plain Maven build: bash build/aapt.sh <basedir> <build-dir> <app-package>.
# Unzips the AARs listed in <build-dir>/aar-{main,test}.classpath (their classes into classes/ or test-classes/),
# runs aapt1 over src/main/res and the AARs' res/ (R.java for the app and library packages, resources.ap_),
# and writes test_config.properties for Robolectric.
set -euo pipefail
BASE=$(cd "$1" && pwd); T="$2"; mkdir -p "$T"; T=$(cd "$T" && pwd); APP_PKG="$3"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
FIXES=${AAPT_FIXES-id}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

AAR_DIR="$T/aar"; GEN="$T/generated-sources/aapt"; CLASSES="$T/classes"; TCLASSES="$T/test-classes"
rm -rf "$AAR_DIR" "$GEN"; mkdir -p "$AAR_DIR" "$GEN" "$CLASSES" "$TCLASSES"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split "$T/aar-main.classpath")
mapfile -t ALL  < <(split "$T/aar-test.classpath")

RES_ARGS=(); ASSET_ARGS=(); PKGS=()
is_main() { local a; for a in "${MAIN[@]}"; do [ "$a" = "$1" ] && return 0; done; return 1; }

for aar in "${ALL[@]}"; do
  name=$(basename "$aar" .aar)
  d="$AAR_DIR/$name"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if is_main "$aar"; then dest="$CLASSES"; else dest="$TCLASSES"; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  if is_main "$aar"; then
    # Rewrites of library res/ forms that aapt1 rejects, chosen by $AAPT_FIXES (see pom.xml).
    if [ -d "$d/res" ]; then
      case ",$FIXES," in *,id,*)
        { grep -rlZ '<id ' "$d/res" --include='*.xml' || true; } | xargs -0 -r sed -i -E 's#<id( [^>]*)/>#<item type="id"\1/>#g';; esac
      case ",$FIXES," in *,attrformat,*)
        { grep -rlZ 'name="android:' "$d/res" --include='values*.xml' || true; } | xargs -0 -r sed -i -E \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g';; esac
      case ",$FIXES," in *,fraction,*)
        { grep -rlZ '%</dimen>' "$d/res" --include='values*.xml' || true; } | xargs -0 -r sed -i -E \
          's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g';; esac
      case ",$FIXES," in *,dropv30,*)
        { find "$d/res" -mindepth 1 -maxdepth 1 -type d | grep -E -- '-v(3[0-9]|[4-9][0-9])(-|$)' || true; } | xargs -r rm -rf;; esac
      case ",$FIXES," in *,fwdid,*)
        find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g';; esac
    fi
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
      RES_ARGS+=(-S "$d/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
    [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
  fi
done
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets" "${ASSET_ARGS[@]}")

# library packages, plus the other packages whose R the project's files name ($AAPT_EXTRA_PACKAGES)
EXTRA=$( (printf '%s\n' "${PKGS[@]}"; echo "${AAPT_EXTRA_PACKAGES:-}" | tr ':' '\n') | sed '/^$/d' | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
CMD=("$AAPT" package -f -m --auto-add-overlay
     -M "$BASE/src/main/AndroidManifest.xml"
     -I "$FW"
     -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
     -J "$GEN" --extra-packages "$EXTRA"
     -F "$T/resources.ap_")
printf '%q ' "${CMD[@]}" > "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
"${CMD[@]}"
# keep in each library's R only the names its own R.txt declares (a full R per library slows javac)
python3 "$BASE/build/trim_r.py" "$GEN" "$AAR_DIR"

mkdir -p "$TCLASSES/com/android/tools"
cat > "$TCLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) library res dirs, R.java for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
