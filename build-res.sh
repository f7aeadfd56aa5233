#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/aar-files, compiles the app's resources with aapt and
# generates the layouts' view binding classes.
# $1: packages (colon-separated) the code imports an R from, besides com.course.app and each AAR's own; $2: the build folder.
set -euo pipefail
cd "$(dirname "$0")"
T=${2:-target}
rm -rf $T/aar $T/generated-sources/r $T/generated-sources/bindings
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=()
pk=$1
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d $T/aar/$n
  [ -f $T/aar/$n/classes.jar ] && unzip -qqo $T/aar/$n/classes.jar -x 'META-INF/*' -d $T/classes \
    && { unzip -qqo $T/aar/$n/classes.jar 'META-INF/*.kotlin_module' -d $T/classes || true; }
  for j in $T/aar/$n/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d $T/classes; done
  if [ -d $T/aar/$n/res ]; then
    res+=(-S $T/aar/$n/res)
    pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pk" -F $T/resources.ap_
# aapt 1 refuses asset names that are not ASCII (the code opens Chinese ones), so the assets go into the package here.
python3 - $T/resources.ap_ <<'A'
import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], "a") as z:
    for d, _, files in os.walk("src/main/assets"):
        for f in files:
            z.write(os.path.join(d, f), "assets/" + os.path.relpath(os.path.join(d, f), "src/main/assets"))
A
python3 gen-bindings.py $T/generated-sources/bindings
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.course.app
P
