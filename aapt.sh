# Run by the pom: unzips the AARs, puts their classes in target/classes and links their res/ with
# the app's through Debian's aapt into R (target/r) and the resource apk that Robolectric reads.
set -e
T=$PWD/target
rm -rf $T/x $T/r; mkdir -p $T/x $T/r $T/classes/com/android/tools
res=""; pkgs=""
for a in $T/aar/*.aar; do
	d=$T/x/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
	[ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
	[ -d $d/res ] && [ -n "$(ls $d/res)" ] || continue
	# aapt v1 refuses three forms found in these AARs' res/
	find $d/res -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g;
		s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/="@id\//="@+id\//g' {} +
	res="$res -S $d/res"
	pkgs="$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
	-J $T/r -F $T/app.apk --extra-packages ${pkgs#:}
echo "android_resource_apk=$T/app.apk" > $T/classes/com/android/tools/test_config.properties
