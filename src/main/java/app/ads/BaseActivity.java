package app.ads;

/**
 * The screens' activity base between the ad host (AdActivity: consent, ads, theme and window set
 * up in onCreate) and the billing host (BillingActivity), which overrides its onCreate, onStart,
 * onCreateOptionsMenu and onDestroy and calls through to them.
 */
public abstract class BaseActivity extends AdActivity {
}
