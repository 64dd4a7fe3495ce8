// Stand-in for the PayCards recognizer's ScanCardIntent: builds the Intent that starts the card
// scanner (here ScanCardActivity, which has no camera recognizer and reports a cancelled scan).
package cards.pay.paycardsrecognizer.sdk;

import android.content.Context;
import android.content.Intent;

public final class ScanCardIntent {
    private ScanCardIntent() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Intent build() {
            return new Intent(context, ScanCardActivity.class);
        }
    }
}
