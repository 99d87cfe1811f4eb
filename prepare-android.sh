#!/usr/bin/env bash
# The Android half of the Maven build. exec-maven-plugin runs it in generate-sources, right after
# maven-dependency-plugin:build-classpath has listed the resolved AARs, in resolution order, in
# target/aars.txt (compile/runtime scope) and target/aars-test.txt (test scope). It
#  1. unzips each AAR once to target/aar/<name>/ and puts its classes.jar (+ libs/*.jar) contents into
#     target/classes (test-scope AARs: target/test-classes), so javac, kotlinc and surefire see them;
#  2. runs aapt 1 over src/main/res + every AAR's res (and src/main/assets): the app's R.java, R.txt and the binary resource apk
#     target/resources.ap_ that Robolectric loads; then writes each AAR's own R class (package from its
#     manifest, names from its R.txt, ids from the app's R.txt);
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where those are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res (API 29)
GEN=$T/generated-sources/r
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

explode() { # explode <aar list file> <classes dir>: unpacks the AARs, prints their directories
  for aar in $(tr ':' ' ' < "$1"); do
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
      done
      # AAR res is written for aapt2; make it acceptable to aapt 1: <id name=x/> -> <item type="id" .../>,
      # no format= on android: attrs in declare-styleable (aapt 1 takes it for a redefinition),
      # and @id/x forward references in layouts -> @+id/x
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
    fi
    echo "$d"
  done
}
mkdir -p $T/classes $T/test-classes $GEN
explode $T/aars-test.txt $T/test-classes > /dev/null
AARS=$(explode $T/aars.txt $T/classes)

APP_PKG=$(manifest_package src/main/AndroidManifest.xml)

# javac and kotlinc compile target/sources: links to every source in the build, i.e. src/main/java and stubs/java
# less the files that pom.xml's compiler <excludes> keep out
rm -rf $T/sources && mkdir -p $T/sources
sed -n 's#.*<exclude>\(.*\)</exclude>.*#\1#p' pom.xml | sort > $T/excluded.txt
for root in src/main/java stubs/java; do
  [ -d $root ] || continue
  (cd $root && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) | comm -23 - $T/excluded.txt |
    while IFS= read -r f; do mkdir -p "$T/sources/$(dirname "$f")"; ln -sf "$PWD/$root/$f" "$T/sources/$f"; done
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

# Up to date? (aars.txt is only rewritten when the dependencies change)
STAMP=$T/aapt.stamp
if [ -f $STAMP ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aars.txt prepare-android.sh -newer $STAMP | head -1)" ]; then
  exit 0
fi

res=(-S src/main/res)   # first -S wins on conflicts: the app, then the AARs in resolution order
extra=(com.biz.httputils com.renbevan.mapwrapper)  # the app's library-module packages share the app's R; so do
                        # AARs without R.txt (old format): aapt writes a full R class for each
for d in $AARS; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/R.txt" ] || { [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && extra+=("$(manifest_package "$d/AndroidManifest.xml")"); }
done
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I $FRAMEWORK \
  -J $GEN --output-text-symbols $T -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${extra[*]}")"

rm -rf $T/rtxt && mkdir -p $T/rtxt
for d in $AARS; do   # collect the symbol names of each library package
  [ -s "$d/R.txt" ] || continue
  p=$(manifest_package "$d/AndroidManifest.xml")
  [ "$p" = "$APP_PKG" ] || cat "$d/R.txt" >> "$T/rtxt/$p"
done
for f in $T/rtxt/*; do
  [ -f "$f" ] || continue
  p=$(basename "$f")
  mkdir -p "$GEN/${p//.//}"
  awk 'NR == FNR { want[$2 " " $3] = 1; next } ($2 " " $3) in want' "$f" $T/R.txt | sort -s -k2,2 |
    awk -v pkg="$p" '
      BEGIN { print "package " pkg ";\n\npublic final class R {" }
      $2 != cls { if (cls != "") print "  }"; cls = $2; print "  public static final class " cls " {" }
      { type = $1; name = $3; $1 = $2 = $3 = ""; sub(/^ +/, ""); print "    public static final " type " " name " = " $0 ";" }
      END { if (cls != "") print "  }"; print "}" }' > "$GEN/${p//.//}/R.java"
done
touch $STAMP
