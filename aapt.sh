#!/bin/bash
# Run by Maven (generate-sources): unpacks the aars that dependency:copy-dependencies put in
# target/ (their classes into target/classes, test-only ones into target/test-classes) and makes
# R and target/resources.apk with Debian's aapt from src/main/res and the aars' res.
set -e
cd target
rm -rf aar && mkdir -p aar classes test-classes generated-sources/r
res=() packages=()
for f in aars/*.aar test-aars/*.aar; do
  name=$(basename "$f" .aar)
  out=classes
  if [ "${f%%/*}" = test-aars ]; then [ -d "aar/$name" ] && continue; out=test-classes; fi
  unzip -qo "$f" -d "aar/$name"
  for jar in "aar/$name"/classes.jar "aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  if [ $out = classes ] && [ -d "aar/$name/res" ]; then
    # aapt v1 reads no <id name="x"/>, the form aapt2 writes.
    grep -rlZ '<id name=' "aar/$name/res" | xargs -0 -r sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g'
    res+=(-S "aar/$name/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml"))
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J generated-sources/r -F resources.apk
