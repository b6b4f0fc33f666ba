# Unpacks the AARs' classes into target/classes; makes R and target/res.apk with their resources.
set -e
root=$PWD res=() packages=()
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  mkdir -p $dir target/classes && (cd $dir && jar xf $root/$aar)
  [ ! -f $dir/classes.jar ] || (cd target/classes && jar xf $root/$dir/classes.jar)
  [ ! -d $dir/res ] || res+=(-S $dir/res)
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml))
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${packages[*]}") \
  -J target/generated-sources/r -F target/res.apk
