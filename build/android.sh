#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources (see pom.xml):
# the classes.jar of each unpacked AAR goes on the class path, Debian's aapt compiles src/main/res with
# the AARs' resources into R classes and a resource package, and Robolectric is told where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "needs Debian's aapt and android-framework-res" >&2; exit 1; }

# 1. AAR classes on the compile and test class paths
mkdir -p $T/classes
for aar in $AAR/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d $T/classes
done

# 2. library resources (aapt reads no <id name=".."/>, an aapt2 form)
LIBS="pictureselector material-calendarview appcompat-1 appcompat-resources core-1 fragment recyclerview
      constraintlayout-1 swiperefreshlayout transition glide lifecycle-runtime lifecycle-viewmodel-2 savedstate"
rm -rf $T/aar-res && mkdir -p $T/aar-res
S=()
for lib in $LIBS; do
  dir=$(ls -d $AAR/$lib*/ | head -1); dir=${dir%/}
  cp -r "$dir/res" $T/aar-res/$(basename "$dir")
  S+=(-S $T/aar-res/$(basename "$dir"))
done
sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#' $T/aar-res/*/values/values.xml

# 3. one resource table: the app's R (final ids) and the resource package that Robolectric loads
GEN=$T/generated-sources/r
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $GEN -F $T/resources.ap_ > $T/aapt.log 2>&1 || { grep -v libpng $T/aapt.log >&2; exit 1; }
APP_R=$(find $GEN -name R.java)
[ -n "$APP_R" ] || { echo "aapt failed" >&2; exit 1; }

# 4. each library package's R, from the same table
for pkg in androidx.appcompat androidx.appcompat.resources androidx.core androidx.fragment androidx.recyclerview \
           androidx.constraintlayout.widget androidx.swiperefreshlayout androidx.transition com.bumptech.glide \
           androidx.lifecycle.runtime androidx.lifecycle.viewmodel androidx.savedstate com.luck.picture.lib \
           com.prolificinteractive.materialcalendarview; do
  mkdir -p $GEN/${pkg//.//}
  sed "1,/^package /s/^package .*;/package $pkg;/" "$APP_R" > $GEN/${pkg//.//}/R.java
done

# 5. where Robolectric finds the manifest, resources and assets
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.prirefen.jingxiaoshang
PROPS
