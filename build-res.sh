#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that it copied into target/aars, puts their
# classes beside the app's, and has Debian's aapt compile the app's, stubs' and AARs' resources
# into target/resources.ap_ with R sources for every package; Robolectric finds that apk through
# com/android/tools/test_config.properties.
set -e
shopt -s nullglob
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p $t/classes $t/assets $t/generated-sources/aapt $t/test-classes/com/android/tools
res=(-S src/main/res -S stubs/res)
packages=br.com.sapereaude.maskedEditText
for aar in $t/aars/*.aar; do
    d=${aar%.aar}
    rm -rf $d
    unzip -qo $aar -d $d
    for jar in $d/classes.jar $d/libs/*.jar; do
        unzip -qo $jar -d $t/classes
    done
    [ -d $d/res ] && res+=(-S $d/res)
    [ -d $d/assets ] && cp -r $d/assets/. $t/assets/
    packages+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A $t/assets \
    --extra-packages $packages -J $t/generated-sources/aapt -F $t/resources.ap_
echo "android_resource_apk=$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
