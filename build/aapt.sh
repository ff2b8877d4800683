#!/usr/bin/env bash
# Android resource/AAR step for a plain Maven build (no Gradle, no AGP).
# Called by exec-maven-plugin in phase generate-sources as:
#   bash build/aapt.sh <basedir> <build-dir> <app-package>
# Inputs written earlier (phase initialize) by maven-dependency-plugin:build-classpath:
#   <build-dir>/aar-main.classpath  ':'-separated .aar files of compile+runtime scope
#   <build-dir>/aar-test.classpath  ':'-separated .aar files of all scopes (test included)
# Does:
#   1. unzips every AAR to <build-dir>/aar/<name>/
#   2. unzips classes.jar (+ libs/*.jar) of main AARs into <build-dir>/classes
#      (=> on the compile class path of kotlinc/javac and on the test class path),
#      and of test-only AARs (e.g. androidx.test:monitor) into <build-dir>/test-classes
#   3. runs aapt (aapt1) over src/main/res + every AAR's res/ as auto-added overlays,
#      writing R.java for the app package and every library package, and resources.ap_
#   4. writes com/android/tools/test_config.properties for Robolectric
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
    # Source-level normalisations of AAR res/ that aapt1 needs (aapt2 accepts these forms as-is).
    # Chosen by $AAPT_FIXES (comma list), default "id":
    #  id         <id name="x"/> -> <item type="id" name="x"/>   (lifecycle>=2.3, savedstate>=1.1:
    #             aapt1 says "Found tag id where item is expected")
    #  attrformat <attr format=".." name="android:x"/> in declare-styleable -> <attr name="android:x"/>
    #             (constraintlayout 2.x: 'Attribute "android:translationX" has already been defined')
    #  fwdid      @id/x -> @+id/x in layouts (material>=1.3 forward references:
    #             "No resource found that matches the given name (at 'checkedButton' with value '@id/...')")
    #  dropv30    delete res/*-v30+ folders (they reference API 30+ framework resources, e.g. material>=1.6:
    #             "No resource found ... '@android:color/system_neutral1_1000'") - changes behaviour on API 31+
    #  fraction   <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item>
    #             (material>=1.6: "Fraction types not allowed (at 'm3_fab_corner_size' with value '30%')")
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
