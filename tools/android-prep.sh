#!/usr/bin/env bash
# Android "pre-build" for a plain Maven build (exec-maven-plugin, phase generate-sources).
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files (-> target/aar/)
#  2. unzips each AAR's classes.jar + libs/*.jar into target/classes
#     (on the javac and surefire class paths; kotlinc writes elsewhere, see pom)
#  3. rewrites AAR + app res for Debian's aapt 1 / API-29 framework (aapt1-compat.pl)
#  4. aapt: merged resources -> R.java for the app package + own extra packages, and
#     target/resources.ap_ (resources.arsc + binary manifest) for Robolectric
#  5. R classes of the library packages from each AAR's R.txt (lib-r.pl)
#  6. relocates Kotlin compiler plugins for kotlin-maven-plugin (Unshade.java)
#  7. writes com/android/tools/test_config.properties (Robolectric's build-system API)
#  8. links the sources the pom lists into target/src-main
# usage: android-prep.sh <basedir> <build-dir> <app-package> <own-extra-packages a:b:c>
set -euo pipefail
base=$1; out=$2; app_pkg=$3; own_pkgs=$4
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
ex=$out/aar; gen=$out/generated-sources/r
rm -rf "$ex" "$gen"; mkdir -p "$ex" "$gen" "$out/classes"

# the sources in the build ($ANDROID_SOURCES, see the pom): symlinks in target/src-main
src=$out/src-main; rm -rf "$src"; mkdir -p "$src"
for e in ${ANDROID_SOURCES:-}; do
  case $e in
    !*) rm -rf "${src:?}/${e#!}" ;;
    *) mkdir -p "$src/$(dirname "$e")"; cp -rsf "$base/src/main/java/$e" "$src/$(dirname "$e")/" ;;
  esac
done

res_args=(); rtxt=()
# Jetifier: AARs listed in $ANDROID_JETIFY (space separated file-name prefixes groupId.artifactId)
# and every jar in target/jetifier/in (annotation processors) -> AndroidX references
jet=$out/jetifier; jet_pairs=()
for f in "$out"/aar-files/*.aar; do
  d=$ex/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for p in ${ANDROID_JETIFY:-}; do
    case $(basename "$f") in "$p"-[0-9]*) mv "$d/classes.jar" "$d/classes-support.jar"
                                          jet_pairs+=("$d/classes-support.jar" "$d/classes.jar");; esac
  done
done
for j in "$jet"/in/*.jar; do [ -f "$j" ] && jet_pairs+=("$j" "$jet/out/$(basename "$j")"); done
[ ${#jet_pairs[@]} -gt 0 ] && java -cp "$jet/lib/*" "$(dirname "$0")/Jetify.java" "${jet_pairs[@]}"

for f in "$out"/aar-files/*.aar; do
  d=$ex/$(basename "$f" .aar)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue   # ("caution: excluded filename not matched" is harmless)
    unzip -q -o "$j" -d "$out/classes" -x 'META-INF/MANIFEST.MF' '*module-info.class' 2>/dev/null
  done
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # libraries with resources reference their own <package>.R at run time
  if [ -s "$d/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && rtxt+=("$pkg=$d/R.txt")
  fi
done

# AAR res are written for aapt2 + a newer framework: rewrite them for aapt 1 / API 29:
# drop res dirs qualified for an API above the framework-res.apk (e.g. color-v31),
# then fix the XML (see aapt1-compat.pl)
api=$(aapt dump badging "$framework" 2>/dev/null | sed -n "s/^sdkVersion:'\([0-9]*\)'/\1/p")
for r in "$ex"/*/res/*-v[0-9]*; do
  v=${r##*-v}; [ "$v" -gt "${api:-29}" ] 2>/dev/null && rm -rf "$r"
done
# the app's own res goes through the same rewrite (on a copy in target/res-app)
rm -rf "$out/res-app"; cp -r "$base/src/main/res" "$out/res-app"
perl "$(dirname "$0")/aapt1-compat.pl" "$out/res-app" "$ex"/*/res --unknown ${AAPT_UNKNOWN_ATTRS:-android:lStar}

# first -S wins on conflicts; --auto-add-overlay adds what only the AARs define
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" \
  -S "$out/res-app" "${res_args[@]}" -A "$base/src/main/assets" \
  --extra-packages "$own_pkgs" \
  -J "$gen" -F "$out/resources.ap_"

# library R classes: the fields of each AAR's R.txt, valued from the app R
perl "$(dirname "$0")/lib-r.pl" "$gen" "$app_pkg" "${rtxt[@]}"
# Kotlin compiler plugins on Maven Central (kotlin-android-extensions) are built for
# kotlin-compiler-embeddable; kotlin-maven-plugin runs the unshaded kotlin-compiler
for j in "$out"/kotlin-plugins/*.jar; do
  [ -f "$j" ] && mkdir -p "$out/kotlin-plugins/unshaded" &&
    java "$(dirname "$0")/Unshade.java" "$j" "$out/kotlin-plugins/unshaded/$(basename "$j")"
done

rm -rf "$out/aar-files"   # copy-dependencies refills it next build: no stale AARs after version bumps

cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
