/*
 * Runs a photo editor screen that recolours a photo view, changes a background view and saves the
 * composed layout as a JPEG. onCreate binds views, wires listeners, builds the loading dialog,
 * shows the camera or gallery choice and resets the seek bars, which triggers the first
 * recolouring. Activity results return through launchers whose listener classes receive this
 * activity. frameListener is the single EditorCallback shared by the background panel adapter and
 * the touch handler.
 */
package com.elrotor.night.city.photo.frames

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import background.BackgroundResultListener
import app.ui.listeners.PhotoEditorMixerBannerLayoutListener
import app.ui.listeners.AppHelper
import app.ui.listeners.BackgroundToggleClickListener
import app.ui.listeners.CropResultListener
import app.ui.listeners.ErrorReportAwaiter
import app.ui.listeners.ErrorReportSender
import app.ui.listeners.HideLayoutsClickListener
import app.ui.listeners.HideLayoutsAndSaveClickListener
import app.ui.listeners.LayoutToggleClickListener
import app.ui.listeners.PhotoResultListener
import results.EditorResultCallback
import d.b_2
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileOutputStream
import com.google.android.gms.ads.AdView

class PhotoEditorActivity : AppCompatActivity() {
	
	/**
	 * Operations the background panel and touch handler can request from the activity without
	 * holding its views themselves.
	 */
	interface EditorCallback {
		fun applyMatrix(matrix: Matrix)
		fun setBackgroundResource(resId: Int)
		fun openBackgroundPicker()
	}
	
	lateinit var photoBtn :  LinearLayout;
	lateinit var bgBtn:   LinearLayout;
	lateinit var brightBtn : LinearLayout;
	lateinit var nextBtn : LinearLayout;
	lateinit var photoicon : ImageView;
	lateinit var bgicon : ImageView;
	lateinit var brighticon : ImageView;
	lateinit var nexticon: ImageView;
	lateinit var photo: ImageView;
	lateinit var bg: ImageView;
	lateinit var bgLayout : LinearLayout;
	lateinit var brightnessLayout: LinearLayout;
	lateinit var layoutSaving: FrameLayout;
	lateinit var bgRecyclerView: RecyclerView;
	lateinit var touchListener: PhotoEditorTouchHandler;
	/**
	 * Unadjusted photo; every seek bar change recolours a fresh copy of it, so adjustments never
	 * stack on earlier output.
	 */
	lateinit var photoBitmap:Bitmap;
	lateinit var brightSeekbar: SeekBar;
	lateinit var contrastSeekbar: SeekBar;
	lateinit var saturationSeekbar: SeekBar;
	/**
	 * BackgroundFrameLoader dismisses this after awaiting its bitmap, whether or not a bitmap
	 * arrived.
	 */
	lateinit var downLoadingDialog: AlertDialog;
	lateinit var adView: AdView;
	lateinit var adContainerView: FrameLayout;
	@JvmField var adLoaded:Boolean = false;

	/**
	 * Each method catches every exception, so a call made before onCreate has bound the lateinit
	 * views, or any other failure, is silently dropped.
	 */
	val frameListener = object :EditorCallback{
		override fun applyMatrix(matrix: Matrix) {
			try{
                photo.imageMatrix = matrix;
				bgLayout.visibility = View.GONE;
				brightnessLayout.visibility = View.GONE;
			} catch (_:Exception){

			}

		}

		override fun setBackgroundResource(resId:Int) {
			try {
				bg.setBackgroundResource(resId);

			}catch (e:Exception){

			}
		}

		// Closes the panel and asks FrameCategoryActivity for a background with type "bg";
		// bgPickLauncher hands the outcome to BackgroundResultListener.
		override fun openBackgroundPicker() {
			try{
				bgLayout.visibility = View.GONE;
				val intent =  Intent(this@PhotoEditorActivity , FrameCategoryActivity::class.java);
				intent.putExtra("type","bg");
				bgPickLauncher.launch(intent);

			}catch (_:Exception){}
		}


	}

	/**
	 * All launchers are registered as property initialisers, during construction, because
	 * registerForActivityResult must be called before the activity is started.
	 */
	val bgPickLauncher : ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
		BackgroundResultListener(this))
	val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
		PhotoResultListener(this))

	val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
		CropResultListener(this))
	@JvmField val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
		EditorResultCallback(this))

	@SuppressLint("SuspiciousIndentation")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// One try covers all setup, so a failure stops the remaining steps and leaves later views
		// unbound; the catch reports it instead of crashing.
		try{
			setContentView(R.layout.activity_photoeditor)
			adContainerView =  findViewById<FrameLayout>(R.id.ad_view_container);
			adView = AdView(this);
			adContainerView.addView(adView);
			adContainerView.viewTreeObserver.addOnGlobalLayoutListener(PhotoEditorMixerBannerLayoutListener(this, 0));
			photoBtn = findViewById<LinearLayout>(R.id.photoBtn);
			bgBtn = findViewById<LinearLayout>(R.id.bgBtn);
			brightBtn = findViewById(R.id.brightBtn);
			nextBtn = findViewById(R.id.nextBtn);
			photoicon = findViewById<ImageView>(R.id.photoicon);
			bgicon = findViewById(R.id.bgicon);
			brighticon = findViewById(R.id.brighticon);
			nexticon = findViewById(R.id.nexticon);
			photo = findViewById<ImageView>(R.id.photo);
			bg = findViewById<ImageView>(R.id.bg);
			brightSeekbar = findViewById<SeekBar>(R.id.brightseekbar);
			contrastSeekbar = findViewById<SeekBar>(R.id.contrastseekbar);
			saturationSeekbar = findViewById<SeekBar>(R.id.saturationseekbar);
			bgLayout = findViewById<LinearLayout>(R.id.bg_Layout);
			brightnessLayout = findViewById(R.id.brightness_Layout);
			bgRecyclerView = findViewById<RecyclerView>(R.id.bgRecyclerview);
			layoutSaving = findViewById<FrameLayout>(R.id.layoutforsaving);
			bgRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL,false);
			// The panel adapter and the touch handler share frameListener, so both reach the photo
			// and background through the same callbacks.
			bgRecyclerView.adapter = PhotoEditorPanel(frameListener);
			touchListener = PhotoEditorTouchHandler(this,frameListener);
			try{
				// Reads the photo left in the cache as editortemp.png. If the file is missing,
				// decodeFile returns null and photoBitmap stays uninitialised, so the seek bar
				// listeners do nothing until a photo is set.
				photoBitmap = BitmapFactory.decodeFile(cacheDir.getAbsolutePath() + "/editortemp.png");
				photo.setImageBitmap(photoBitmap);
			}catch (_:Exception){

			}
			// These matrices belong to the handler class rather than one instance, so they are
			// reset to identity to keep a new editor from inheriting an earlier position.
			PhotoEditorTouchHandler.matrix = Matrix();
			PhotoEditorTouchHandler.savedMatrix = Matrix();
			bg.setOnTouchListener(touchListener);
			bgLayout.visibility = View.GONE;
			brightnessLayout.visibility = View.GONE;
			// Icons are square at a seventh of AppHelper.scaleWidth; with a width of 1080 that is
			// 154 px, integer division dropping any remainder.
			var width = AppHelper.scaleWidth/7;
			photoicon.layoutParams.width = width;
			photoicon.layoutParams.height = width;
			bgicon.layoutParams.width = width;
			bgicon.layoutParams.height = width;
			brighticon.layoutParams.width = width;
			brighticon.layoutParams.height = width;
			nexticon.layoutParams.width = width;
			nexticon.layoutParams.height = width;
			bg.setBackgroundResource(R.drawable.bg_01);
			photoBtn.setOnClickListener(HideLayoutsClickListener(this, 0));
			bgBtn.setOnClickListener(BackgroundToggleClickListener(this, 0));
			brightBtn.setOnClickListener(LayoutToggleClickListener(2,this));
			nextBtn.setOnClickListener(HideLayoutsAndSaveClickListener(this, 0));
			// Brightness 0 to 150 is used as is, an offset added to each colour channel on the 0
			// to 255 scale.
			brightSeekbar.max = 150;
			brightSeekbar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
				override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
					if (!::photoBitmap.isInitialized) return;
					// Every bar's listener reads all three bars: contrast progress/25 gives a
					// scale of 0 to 4 and saturation progress/20 gives 0 to 5. With contrast 50
					// and brightness 30, a red of 100 becomes 2*100+30 = 230, and saturation 20
					// (1.0) leaves it unchanged.
					var bitmap = applyAdjustments(this@PhotoEditorActivity, photoBitmap,contrastSeekbar.progress/25.0f,
						brightSeekbar.progress.toFloat(),
						saturationSeekbar.progress/20.0f);
					photo.setImageBitmap(bitmap);
				}

				override fun onStartTrackingTouch(seekBar: SeekBar) {

				}

				override fun onStopTrackingTouch(seekBar: SeekBar) {

				}

			});
			// Contrast 0 to 100 maps to a scale of 0 to 4, with 25 giving the identity scale of 1.
			contrastSeekbar.max = 100;
			contrastSeekbar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
				override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
					if (!::photoBitmap.isInitialized) return;
					var bitmap = applyAdjustments(this@PhotoEditorActivity, photoBitmap,contrastSeekbar.progress/25.0f,
						brightSeekbar.progress.toFloat(),
						saturationSeekbar.progress/20.0f);
					photo.setImageBitmap(bitmap);
				}

				override fun onStartTrackingTouch(seekBar: SeekBar) {

				}

				override fun onStopTrackingTouch(seekBar: SeekBar) {

				}

			});
			// Saturation 0 to 100 maps to 0 to 5; 0 gives greyscale and 20 leaves colours
			// unchanged.
			saturationSeekbar.max = 100;
			saturationSeekbar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
				override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
					if (!::photoBitmap.isInitialized) return;
					var bitmap = applyAdjustments(this@PhotoEditorActivity, photoBitmap,contrastSeekbar.progress/25.0f,
						brightSeekbar.progress.toFloat(),
						saturationSeekbar.progress/20.0f);
					photo.setImageBitmap(bitmap);
				}

				override fun onStartTrackingTouch(seekBar: SeekBar) {

				}

				override fun onStopTrackingTouch(seekBar: SeekBar) {

				}

			});
			val builder = AlertDialog.Builder(this);

			builder.setView(layoutInflater.inflate(R.layout.loadingdialoglayout, null));
			downLoadingDialog = builder.create();
			// resetSeekBars runs after the listeners are attached, so changing the progress values
			// fires onProgressChanged and draws the photo with the default adjustments.
			showImageSourceDialog();
			resetSeekBars();

		}catch (exception : Exception){
			try {
				// The setup failure is passed on with the tag "PhotoEditorActivity-OnCreate" and
				// the exception message; any error while reporting is ignored so onCreate still
				// returns.
				val report = b_2.b(ErrorReportSender(this, "PhotoEditorActivity-OnCreate", exception.message.toString(), null));
				b_2.c(Dispatchers.Main, ErrorReportAwaiter(report, null));

			}catch (_:Exception){

			}
		}

	}


	/**
	 * Builds a fresh dialog on each call offering camera or gallery as the photo source; each
	 * choice launches its intent and then dismisses the dialog.
	 */
	fun showImageSourceDialog(){
		try{
			var dialog:Dialog = Dialog(this, android.R.style.Theme_Dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_photo_layout);
			dialog.setCanceledOnTouchOutside(true);
			dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);
			var closeImage = dialog.findViewById<ImageView>(R.id.dialog_close);
			var cameraImage = dialog.findViewById<ImageView>(R.id.cameraicon);
			var galleryImage = dialog.findViewById<ImageView>(R.id.galleryicon);
			var cameraButton = dialog.findViewById<LinearLayout>(R.id.cameraBtn);
			var galleryButton = dialog.findViewById<LinearLayout>(R.id.galleryBtn);
			var currentWidth = AppHelper.scaleWidth;
			// The close icon is a fifteenth of the scaled width and the source icons a seventh; at
			// 1080 that is 72 and 154 px.
			var ratioWidth = currentWidth/15;
			closeImage.layoutParams.width = ratioWidth;
			closeImage.layoutParams.height = ratioWidth;
			ratioWidth = currentWidth/7;
			cameraImage.layoutParams.width = ratioWidth;
			cameraImage.layoutParams.height = ratioWidth;
			galleryImage.layoutParams.width = ratioWidth;
			galleryImage.layoutParams.height = ratioWidth;
			closeImage.setOnClickListener(DialogDismissListener(dialog));
			cameraButton.setOnClickListener(object :View.OnClickListener{
				override fun onClick(view: View?) {
					try{
						// The capture target is cache/temp.jpg, created if missing; FileProvider
						// gives it a content URI so the camera app can write the full image there
						// for CropResultListener.
						var file: File = File(cacheDir.getAbsolutePath() +"/temp.jpg");
						if(!file.exists()){
							file.createNewFile();
						}
						val uri: Uri = FileProvider.getUriForFile(
							this@PhotoEditorActivity,
							getString(R.string.file_provider_authorities),
							file)
						var cameraIntent =  Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
						cameraLauncher.launch(cameraIntent)
						dialog.dismiss();


					}catch (e:Exception){

					}
				}

			});
			galleryButton.setOnClickListener(object :View.OnClickListener{
				override fun onClick(view: View?) {
					try{
						var galleryIntent = Intent(Intent.ACTION_PICK);
						galleryIntent.setType("image/*");
						// Read and write grant flags go on the pick intent; the picked image comes
						// back to PhotoResultListener.
						galleryIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION);
						galleryLauncher.launch(galleryIntent);
						dialog.dismiss();

					}catch (_: Exception){

					}
				}

			});
			// This replaces the earlier true, so touches outside never close the dialog; the close
			// icon and the back key still do.
			dialog.setCanceledOnTouchOutside(false);
			dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
			dialog.window?.setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			);
			dialog.show();

		}catch (e:Exception){

		}
	}

	companion object {
		/**
		 * Draws photoBitmap through the contrast and brightness matrix into a new bitmap of the
		 * same size and config, then passes that to applySaturation. If the first stage throws,
		 * saturation is applied to the original instead, so the user still sees a result. It takes
		 * the activity only to reach applySaturation.
		 */
		fun applyAdjustments(activity:PhotoEditorActivity,photoBitmap: Bitmap, contrast: Float, brightness: Float,saturation:Float): Bitmap? {

			try {
				// Scales the RGB channels by contrast and offsets them by brightness
				var cm =  ColorMatrix(floatArrayOf(
					contrast, 0f, 0f, 0f, brightness,
					0f, contrast, 0f, 0f, brightness,
					0f, 0f, contrast, 0f, brightness,
					0f, 0f, 0f, 1f, 0f))
				val ret = Bitmap.createBitmap(photoBitmap.width, photoBitmap.height, photoBitmap.config)
				val canvas= Canvas(ret)
				var paint = Paint()
				paint.colorFilter = ColorMatrixColorFilter(cm);
				canvas.drawBitmap(photoBitmap, 0f, 0f, paint)
				return activity.applySaturation(ret,saturation);
			}catch (e:Exception){
				return activity.applySaturation(photoBitmap,saturation);
			}
		}

	}

	/**
	 * Draws srcBmp into a new bitmap through a saturation matrix, where 0 is greyscale and 1 the
	 * identity. A null source or failed creation returns null; a failure after creation returns
	 * the new, possibly blank bitmap.
	 */
	fun applySaturation(srcBmp : Bitmap?, value : Float): Bitmap? {
		var bmp: Bitmap? = null;
		try{
			bmp = Bitmap.createBitmap(srcBmp!!.width, srcBmp.height, srcBmp.config)
			val c:Canvas =  Canvas(bmp)
			val paint = Paint()
			var cm = ColorMatrix()
			cm.setSaturation(value);
			paint.colorFilter = ColorMatrixColorFilter(cm);
			c.drawBitmap(srcBmp, 0f, 0f, paint)

		}catch (_:Exception){

		}
		return bmp;
	}

	/**
	 * Renders layoutSaving at its laid-out size into an ARGB_8888 bitmap, writes it to
	 * cache/temp2.jpg as JPEG at quality 90, dropping alpha, then opens StickerActivity. Zero
	 * width or height makes createBitmap throw; that, like any write failure, shows the toast and
	 * skips the sticker screen.
	 */
	fun saveAndOpenSticker() {
		try{
			var bitmap = Bitmap.createBitmap(layoutSaving.width, layoutSaving.height, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(bitmap)
			layoutSaving.draw(canvas);
			var file: File = File(cacheDir.getAbsolutePath() +"/temp2.jpg");
			var outputStream = FileOutputStream(file);
			try{
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
				outputStream.flush();
			}finally {
				outputStream.close();
			}
			startActivity(Intent(this,StickerActivity::class.java))

		}catch (_:Exception){
			Toast.makeText(this, "The image could not be saved.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Default values: brightness 15 adds 15 to each channel, contrast 25 gives scale 1.0 and
	 * saturation 15 gives 0.75, slightly muted. Each change fires that bar's listener and redraws
	 * the photo.
	 */
	fun resetSeekBars() {
		try{
			brightSeekbar.progress = 15;
			contrastSeekbar.progress = 25;
			saturationSeekbar.progress = 15;

		}catch (_:Exception){

		}
	}
}
