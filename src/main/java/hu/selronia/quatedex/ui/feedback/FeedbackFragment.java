/*
 * Shows the feedback screen: three cards, each paired with a button that shares one
 * FeedbackClickListener (modes 0, 1 and 2), with the first card hidden when the band's device type
 * does not support export. A checkable menu item toggles the "pref_log" preference. Switching it
 * on clears the cache "log" directory and broadcasts the start-log action. Switching it off zips
 * that directory's files into a dated archive, asks for a save location and broadcasts the
 * stop-log action. The chosen location returns through onActivityResult with request 1, which
 * copies the archive named in exportPath there and then clears the log directory.
 */
package hu.selronia.quatedex.ui.feedback;

import app.ble.util.FileDeleter;
import app.ble.util.PathNotEqualPredicate;
import app.ble.util.FeedbackClickListener;
import app.ble.util.FunctionSelector;

import app.keyset.SnackbarFactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import app.chart.util.ChartUtils;

import app.core2.SharedHolder;
import app.core2.AppComponent;
import app.core2.AppGuardNames;

import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.ui.binding.CardRowBinding;

import app.ads.BaseAdFragment;

public final class FeedbackFragment extends BaseAdFragment implements MenuProvider {

	/**
	 * Set in onCreateView and nulled in onDestroyView, so it is valid only while the view exists.
	 */
	public CardRowBinding binding;
	/**
	 * Absolute path of the last archive written by the menu handler, read when the save-location
	 * picker returns; it stays null until an export reaches the picker.
	 */
	public String exportPath;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		this.binding = (CardRowBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false);
		binding.setLifecycleOwner(this.getViewLifecycleOwner());
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Tied to the view lifecycle, the menu shows only while the view is at least STARTED, and
		// the provider is removed when the view is destroyed.
		this.requireActivity().addMenuProvider(this, this.getViewLifecycleOwner(), Lifecycle.State.STARTED);

		// The first card and its button get mode 0 only when the device type supports export;
		// otherwise the card is hidden and no listener is attached.
		if ((SharedHolder.getBandManager().getDeviceType().supportsExport())) {
			FeedbackClickListener exportLogLstr = new FeedbackClickListener(this, 0);
			binding.leftButton.setOnClickListener(exportLogLstr);

			binding.leftCard.setOnClickListener(exportLogLstr);
		} else {
			binding.leftCard.setVisibility(View.GONE);
		}
		FeedbackClickListener sendEmailLstr = new FeedbackClickListener(this, 1);
		binding.rightCard.setOnClickListener(sendEmailLstr);
		binding.rightButton.setOnClickListener(sendEmailLstr);

		FeedbackClickListener sendTweetLstr = new FeedbackClickListener(this, 2);
		binding.centerCard.setOnClickListener(sendTweetLstr);
		binding.centerButton.setOnClickListener(sendTweetLstr);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.binding != null) {
			// Listeners are cleared before the binding is dropped so the views stop referring back
			// to this fragment.
			binding.leftButton.setOnClickListener(null);
			binding.leftCard.setOnClickListener(null);

			binding.rightCard.setOnClickListener(null);
			binding.rightButton.setOnClickListener(null);
			binding.centerCard.setOnClickListener(null);
			binding.centerButton.setOnClickListener(null);
		}
		this.binding = null;
	}

	@Override
	public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_feedback, menu);
	}

	@Override
	public void onPrepareMenu(@NonNull Menu menu) {
		// The checked state mirrors the band settings' debugLogging flag and is unchecked when
		// there is no band manager.
		boolean enabled = SharedHolder.getBandManager() != null && SharedHolder.getBandManager().settings.debugLogging;
		menu.findItem(R.id.file_export_tigtag).setChecked(enabled);
	}

	@Override
	public boolean onMenuItemSelected(@NonNull final MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.file_export_tigtag) {
			try {
				// Options-menu items are not toggled on click, so isChecked still holds the old
				// state and its negation is the new setting; for example, an unchecked item stores
				// true for "pref_log" and takes the start branch below.
				this.getAdManager().putBoolean("pref_log", !menuItem.isChecked());

				//CREATE or DELETE
				if (!menuItem.isChecked()) {
					//delete log dir
					File root = new File(this.getContext().getExternalCacheDir(), "log");
					if (root.exists()) {
						//delete
						try {
							try (Stream<Path> walk = Files.walk(root.toPath())) {
								// Reverse order puts each path ahead of its parent, as "log/a/b"
								// sorts after "log/a", which sorts after "log", so contents are
								// handled before the directory holding them.
								walk.sorted(Comparator.reverseOrder()).filter(new PathNotEqualPredicate(root, 1)).map(new FunctionSelector(0)).forEach(new FileDeleter());
							}
						} catch (IOException e) {
							((AppComponent) SharedHolder.getTracker()).logError("FeedbackFragment.deleteLog()", e);
						}
					}

					// FLAG_RECEIVER_REPLACE_PENDING lets this broadcast replace a matching one
					// that is still pending instead of queuing both.
					Intent intent = new Intent(this.getContext(), AndroidBroadcastReceiver.class);
					intent.setAction("hu.selronia.quatedex.action.ACTION_START_LOG");
					intent.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
					this.getContext().sendBroadcast(intent);
				} else {
					//export log dir
					if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
						File root = new File(this.getContext().getExternalCacheDir(), "log");
						if (root.exists()) {
							//archive (.zip)
							try {
								List<File> paths;
								try (Stream<Path> walk = Files.walk(root.toPath())) {
									paths = (List<File>) walk.filter(new PathNotEqualPredicate(root, 2)).map(new FunctionSelector(0)).collect(Collectors.toList());
								}
								// With no files found, nothing is zipped and no picker opens, but
								// the stop-log broadcast below is still sent.
								if (!paths.isEmpty()) {

									// The archive is named by the current day in year-month-day
									// form, so a second export on the same day overwrites that
									// day's archive.
									final String zipName = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis()) + ".zip";
									final File zipFile = new File(root, zipName);

									try (FileOutputStream fos = new FileOutputStream(zipFile);
																	 ZipOutputStream zos = new ZipOutputStream(AppGuardNames.wrapBuffered(fos))) {
										zos.setLevel(Deflater.BEST_COMPRESSION);
										for (File file : paths) {
											// Entries use only the file name, so two files with
											// the same name in different subdirectories give a
											// duplicate entry, which ZipOutputStream rejects with
											// an exception that the catch below logs.
											zos.putNextEntry(new ZipEntry(file.getName()));
											ChartUtils.copyFileToStream(file, zos);
											zos.closeEntry();
										}
										zos.flush();
										// finish writes the zip's central directory; the try block
										// then closes both streams in reverse order.
										zos.finish();
										fos.flush();

										SnackbarFactory.make(binding.coordinator, zipFile.getCanonicalPath().replaceAll(Environment.getExternalStorageDirectory().getCanonicalPath(), ""), 10000).show();

										//open file manager
										Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
										intent.addCategory(Intent.CATEGORY_OPENABLE);
										intent.setType("application/octet-stream");
										intent.putExtra(Intent.EXTRA_TITLE, zipFile.getName());
										// The path is recorded before the picker starts so
										// onActivityResult can find the archive to copy.
										this.exportPath = zipFile.getAbsolutePath();

										try {
											startActivityForResult(intent, 1);
										} catch (android.content.ActivityNotFoundException e) {
											// When no activity handles the document request
											// directly, the same request is retried inside a
											// chooser under request code 1.
											Intent intentChooser = Intent.createChooser(intent, null);
											startActivityForResult(intentChooser, 1);
										}

										Bundle b2 = new Bundle();
										b2.putString("content_type", "feedback.export");
										((AppComponent) SharedHolder.getTracker()).logEvent(b2, "select_content");


									} catch (Exception e) {
										((AppComponent) SharedHolder.getTracker()).logError("FeedbackFragment.createLog()", e);
									}
								}
							} catch (IOException e) {
								((AppComponent) SharedHolder.getTracker()).logError("FeedbackFragment.createLog()", e);
							}
						}
					}

					//stop
					Intent intent = new Intent(this.getContext(), AndroidBroadcastReceiver.class);
					// The stop-log broadcast goes out whether or not the media was mounted, the
					// directory existed or the archive was written.
					intent.setAction("hu.selronia.quatedex.action.ACTION_STOP_LOG");
					intent.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
					this.getContext().sendBroadcast(intent);
				}
				return true;
			} catch (Throwable t) {
				// Any throwable from the handler, checked or not, is rethrown unchanged through
				// sneakyThrow.
				throw sneakyThrow(t);
			}
		}
		return false;
	}

	@Override
	public void onMenuClosed(@NonNull Menu menu) {

	}

	/**
	 * All three BaseAdFragment hooks here answer false for this screen.
	 */
	@Override
	public boolean shouldAutoLoad() {
		return false;
	}

	@Override
	public boolean shouldShowAds() {
		return false;
	}

	@Override
	public boolean shouldShowNative() {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than a cancelled one copies the archive, provided a path was recorded;
		// a missing result intent or URI fails inside the try and is only logged.
		if (requestCode == 1 && resultCode != Activity.RESULT_CANCELED && this.exportPath != null) {
			//copy the archive into the chosen document
			try (OutputStream stream = requireActivity().getContentResolver().openOutputStream((data).getData())) {
				ChartUtils.copyFileToStream(new File(this.exportPath), stream);
				stream.flush();

				//delete log dir
				File root = new File(this.getContext().getExternalCacheDir(), "log");
				try (Stream<Path> walk = Files.walk(root.toPath())) {
					// Only after a successful copy is the log directory walked in the same reverse
					// order as in the menu handler and passed to FileDeleter; a failed copy leaves
					// the files in place.
					walk.sorted(Comparator.reverseOrder()).filter(new PathNotEqualPredicate(root, 0)).map(new FunctionSelector(0)).forEach(new FileDeleter());
				}

			} catch (Exception e) {
				((AppComponent) SharedHolder.getTracker()).logError("FeedbackFragment", e);
			}
		}
	}

	/**
	 * The unchecked cast to T, inferred as RuntimeException at the call site, lets a checked
	 * throwable escape without being declared; callers write throw sneakyThrow(t) so the compiler
	 * sees that path as ending.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}
}
