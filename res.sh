#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the AARs that maven-dependency-plugin copied into
# target/aar, their classes onto the class path, then runs Debian's aapt for R.java (the app's and
# each library's with resources) and the compiled resources, target/resources.ap_, Robolectric loads.
set -e
cd "$(dirname "$0")"
res=(-S src/main/res) packages=()
for scope in main test; do
  out=target/classes; [ $scope = test ] && out=target/test-classes
  mkdir -p $out
  for aar in target/aar/$scope/*.aar; do
    dir=${aar%.aar}
    rm -rf $dir; unzip -qo $aar -d $dir
    for jar in $dir/classes.jar $dir/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d $out; done
    if [ $scope = main ] && [ -s $dir/R.txt ]; then
      [ -d $dir/res ] && res+=(-S $dir/res)
      packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml))
    fi
  done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -A src/main/assets -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
