#!/usr/bin/env bash
# Developer aid: compile the current build set into a private folder without Maven, so that
# several people can check their part at once. Usage: build/quick-compile.sh OUTDIR [extra .java...]
# Needs one earlier `mvn compile` (library classes in target/classes, class path in target/cp.txt).
set -uo pipefail
cd "$(dirname "$0")/.."
out=$(realpath -m "${1:?outdir}"); shift
rm -rf "$out/classes"; mkdir -p "$out/r" "$out/classes"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  $(for d in target/aar/*/res; do [ -n "$(ls -A "$d")" ] && echo "-S $d"; done) \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" \
  --extra-packages com.ixrivo.player:com.netease.nim.uikit >"$out/aapt.log" 2>&1 || { cat "$out/aapt.log"; exit 1; }
roots=$([ -n "${ALL:-}" ] && echo "com/netease/nimlib/avchat/**" || sed -n '/<excludes>/,/<\/excludes>/p' pom.xml | sed -n 's/.*<exclude>\(.*\)<\/exclude>.*/\1/p')
files=$( (cd src/main/java && find . -name '*.java' | sed 's#^\./##') | while read -r f; do
  skip=; for p in $roots; do case "$f" in ${p%\*\*}*) skip=1;; esac; done
  [ -z "$skip" ] && echo "src/main/java/$f"; done)
javac -nowarn -encoding UTF-8 --release 8 -proc:none -Xprefer:source -implicit:class -Xmaxerrs 100000 \
  -XDshould-stop.ifError=FLOW -d "$out/classes" -cp "target/classes:$(cat target/cp.txt)" \
  -sourcepath "src/main/java:stubs/java:$out/r" $files $(find stubs/java -name '*.java') "$@" 2>&1 | grep -v '^Note:' > "$out/errors.txt"
grep -c 'error:' "$out/errors.txt"
