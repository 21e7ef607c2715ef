#!/bin/bash
# Android build steps Maven has no plugin for; run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every AAR (with its transitive AARs) to target/aar.
#  1. unpack each AAR; its classes.jar goes into target/classes (so it is on the compile and test class paths)
#  2. compile each AAR's res/ and src/main/res with aapt2 (Debian package aapt) and link them into
#     target/resources.ap_, pinning ids to the checked-in R classes (--stable-ids)
#  3. compile the generated library R classes, except the two R classes the project holds
#  4. write Robolectric's binary-resources config com/android/tools/test_config.properties
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; APP_PKG=com.ixlalio.travelaid
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
KEEP_R=(src/main/java/com/ixlalio/travelaid/R.java src/main/java/androidx/recyclerview/R.java)
rm -rf $T/aar-x $T/flat $T/r-src
mkdir -p $T/aar-x $T/flat $T/r-src $T/classes $T/test-classes/com/android/tools

pkgs=(); overlays=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-x/$name
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    "$AAPT2" compile --dir "$dir/res" -o $T/flat/$name.zip
    overlays+=(-R $T/flat/$name.zip)
  fi
done
if [ -d src/main/res ]; then   # the app's own resources come last: they override the libraries'
  "$AAPT2" compile --dir src/main/res -o $T/flat/app.zip
  overlays+=(-R $T/flat/app.zip)
fi

# Stable ids: every resource named in the checked-in R classes keeps its id there.
awk -v pkg=$APP_PKG '
  /static final class/ { t = $5 }
  t != "styleable" && /public static int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
    s = $0; sub(/.*public static int /, "", s); split(s, kv, /[ =;]+/)
    name = kv[1]; id = kv[2]; if (id !~ /^0x/) id = sprintf("0x%08x", id + 0)
    if (t == "style") gsub(/_/, ".", name)
    print pkg ":" t "/" name " = " id
  }' "${KEEP_R[@]}" > $T/stable-ids.txt

"$AAPT2" link -o $T/resources.ap_ -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  "${overlays[@]}" --auto-add-overlay --no-version-vectors --non-final-ids \
  --stable-ids $T/stable-ids.txt --java $T/r-src --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

for r in "${KEEP_R[@]}"; do rm -f "$T/r-src/${r#src/main/java/}"; done
javac -nowarn -encoding UTF-8 --release 17 -d $T/classes $(find $T/r-src -name R.java)

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
