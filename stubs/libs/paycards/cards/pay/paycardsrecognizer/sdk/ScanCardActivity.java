// Stand-in for the PayCards recognizer's scanning screen: there is no camera recognizer here, so it
// finishes at once with RESULT_CANCELED and the caller keeps its fields as they were.
package cards.pay.paycardsrecognizer.sdk;

import android.app.Activity;
import android.os.Bundle;

public class ScanCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
