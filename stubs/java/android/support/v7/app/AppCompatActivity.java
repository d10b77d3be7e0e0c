// Stand-in for the support library's AppCompatActivity (com.android.support:appcompat-v7, served by no
// registry here): only the superclass that ucrop 2.2.0's UCropActivity names, so that the crop screen's
// class, which the picture picker starts, can be loaded. The crop screen itself does not run here.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
