#!/usr/bin/env bash
# Android resources without the Android SDK (run by Maven in generate-sources):
# unpacks the AARs listed in target/aars.txt, puts their classes on the class path (target/classes),
# runs Debian's aapt over the app's res/ and the AARs' res/ to write R.java and the resource apk,
# and tells Robolectric where they are. Arguments: extra R packages of the app itself.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
aars=$target/aar
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$aars" "$classes" "$gen" "$target/test-classes/com/android/tools"

unpack() { # zip dir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

extra="$*"
extra=${extra// /:}
res_args=()
[ -d "$root/src/main/res" ] && res_args+=(-S "$root/src/main/res")
IFS=: read -r -a paths < "$target/aars.txt" || true
for aar in "${paths[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unpack "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unpack "$jar" "$classes"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 does not read three forms that aapt2 writes.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
        -e 's#(<attr[^>]*)format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || [ -s "$dir/R.txt" ]; then
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
done
# a class file left by an earlier library jar must not hide the app's own R
rm -f "$classes"/com/ixrivo/tm/R*.class

cmd=(aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}"
     -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_"
     --extra-packages "${extra#:}")
[ -d "$root/src/main/assets" ] && cmd+=(-A "$root/src/main/assets")
echo "${cmd[@]}"
"${cmd[@]}"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixrivo.tm
EOF
