/*
 * Runs a camera screen that previews, captures and rotates a photo, lays swipeable weather
 * templates for a chosen city over it, and sends the saved image to the system share chooser.
 * onCreate either sends the user to another screen or calls resetState, which clears activityReady
 * and queues CameraInitRunnable on the single-thread cameraExecutor. onResume only touches views
 * and the camera once activityReady is true. Camera setup runs openCamera, then openPreview, then
 * refreshCamera; refreshCamera sizes the preview and picture through previewConfig and posts
 * StartPreviewRunnable. A capture runs triggerShutter, requestCapture, focusCamera, onAutoFocus,
 * requestFocusAndWait and takePicture, ending in onPictureTaken, which moves shareState from 1
 * (live preview) to 2 (photo result).
 */
package com.sytadex.go.weatherex.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sytadex.go.weatherex.camera.CameraDegreeAdjuster;
import com.sytadex.go.weatherex.camera.CameraTools;
import com.sytadex.go.weatherex.camera.DeviceCompat;
import com.sytadex.go.weatherex.camera.FaceDetectFeature;
import com.sytadex.go.weatherex.camera.FocusFeature;
import com.sytadex.go.weatherex.camera.ImageScaler;
import com.sytadex.go.weatherex.camera.PreviewConfig;
import com.sytadex.go.weatherex.camera.image.ImageDecoder;
import com.sytadex.go.weatherex.camera.image.OrientationUtils;
import com.sytadex.go.weatherex.camera.model.CameraSettings;
import com.sytadex.go.weatherex.camera.model.CameraSettingsStore;
import com.sytadex.go.weatherex.camera.model.ListSettingBean;
import com.sytadex.go.weatherex.camera.model.settings.PreviewSizeSetting;
import com.sytadex.go.weatherex.camera.params.CameraOptions;
import com.sytadex.go.weatherex.camera.params.ChoiceList;
import com.sytadex.go.weatherex.camera.support.CameraSizes;
import com.sytadex.go.weatherex.city.CityListListener;
import com.sytadex.go.weatherex.city.CityProviderContract;
import com.sytadex.go.weatherex.city.WeatherShareManager;
import com.sytadex.go.weatherex.common.ShareDialog;
import com.sytadex.go.weatherex.common.ShareDialogBuilder;
import com.sytadex.go.weatherex.common.ShareHelper;
import com.sytadex.go.weatherex.framework.RecommendWeatherEx;
import com.sytadex.go.weatherex.model.CityWeather;
import com.sytadex.go.weatherex.plugin.camera.R;
import com.sytadex.go.weatherex.scroller.ScrollListener;
import com.sytadex.go.weatherex.scroller.WeatherDetailScrollGroup;
import com.sytadex.go.weatherex.weather.Indicator;
import com.sytadex.go.weatherex.weather.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SharePhotoActivity extends Activity implements
		Camera.AutoFocusCallback, Camera.PictureCallback,
		Camera.PreviewCallback, SensorEventListener, SurfaceHolder.Callback,
		View.OnClickListener, CityListListener, ScrollListener {
	/**
	 * Static, so getShareHelper can reach it without an instance; it stays null until initViews
	 * creates it from appContext.
	 */
	private static ShareHelper sShareHelper; // 分享助手类
	/**
	 * Time in milliseconds of the last accelerometer reading whose change passed
	 * stabilityThreshold during a stability wait; onSensorChanged measures quiet time from it.
	 */
	private long lastMotionTime;
	ProgressDialog waitDialog;
	Context appContext;
	// 需要第三方分享的图片
	Bitmap photoBitmap;
	/**
	 * Null before openCamera and after releaseCamera or onCameraError; openCamera replaces it with
	 * a new instance for currentCameraType.
	 */
	Camera camera;
	private SensorManager sensorManager;
	// 拍照声音
	private SoundPool soundPool;
	private DisplayMetrics dm;
	private SurfaceHolder surfaceHolder;
	SurfaceView surfaceView;// 相机预览view
	private View loadStatusView;// 拍照加载时的等待view
	ImageView shareMarkView;// 分享图片上展示的app logo和app名称
	private TextView sharePhotoButton;// 分享按钮
	/**
	 * Shared city source; this activity registers as its listener, so startLoadCities in initViews
	 * leads to onCityListLoaded, and onDestroy releases it.
	 */
	private WeatherShareManager shareManager;
	/**
	 * Its flash, whiteBalance, meter and focusMode item arrays are indexed by the integer values
	 * held in settingsStore, so those values must stay within the array bounds.
	 */
	protected CameraOptions cameraOptions;
	CameraDegreeAdjuster cameraOrientation;
	FocusFeature focusFeature;
	FaceDetectFeature faceDetectFeature;
	protected CameraSettings cameraSetting;
	CameraSettingsStore settingsStore;
	private CityWeather currentCity;// 分享时指定的城市
	// 切换城市的模板
	WeatherDetailScrollGroup templateScroll;
	// 用来切换城市的栏目
	CityBarView cityBar;
	private VerticalSeekBar zoomSeekBar;
	FocusController focusController;
	// 显示模板相关
	private TemplateFactory templateFactory;
	// 当前可显示的城市
	private ArrayList<CityWeather> cityList;
	/**
	 * Cancelled together with a purge of breakTimer by cancelBreakTimer, which callers reach only
	 * while breakTimerRunning is true.
	 */
	private TimerTask breakTimerTask;
	/**
	 * Accelerometer snapshot taken at the last autoFocus call; focusCamera refocuses without force
	 * only when sensorValues differ from it by more than 1.5.
	 */
	float[] lastFocusValues;
	/**
	 * Start time of the current stability wait; onSensorChanged gives up once 10000 ms have passed
	 * since this moment.
	 */
	private long stabilityStartTime;
	private View blackGroundView;// 拍照加载时的背景view
	ImageView photoPreview;// 拍照后的图片预览
	private View zoomBar;
	// 闪光灯/重新拍摄 按钮
	private ImageView flashButton;
	/**
	 * Read from the need_hardware_compatible preference; when true, applyPreviewSize changes
	 * nothing and selectPreviewSize keeps the camera's current preview size.
	 */
	private boolean hardwareCompatible;
	/**
	 * Largest per-axis accelerometer change, 0.2, that still counts as holding still;
	 * loadPreferences sets it.
	 */
	private float stabilityThreshold;
	/**
	 * Value 1 restricts the picture size to the first one above 700000 pixels, blocks switching
	 * cameras and keeps the preview callback attached; value 5 makes the tilt-shift size equal the
	 * picture size.
	 */
	int cameraType;
	ImageView takePhotoButton;// 拍照按钮
	/**
	 * Index into the picture size list for the tilt-shift size; -1 or any out-of-range value makes
	 * chooseCameraSizes pick the first size above 1000000 pixels.
	 */
	private int pictureSizeIndex;
	ImageView rotateButton;// 旋转摄像头按钮
	/**
	 * Set only after setPreviewDisplay succeeds in openPreview, and cleared by releaseCamera and
	 * onCameraError; onDestroy and surfaceDestroyed release the camera only while it is true.
	 */
	private boolean cameraOpened;
	/**
	 * Milliseconds without motion needed before a stability capture fires; loadPreferences turns
	 * the stored seconds value into this, so 0.5 becomes 500.
	 */
	private int stabilityTimeMs;
	private ImageView zoomFarButton;
	private int shutterSoundId;
	private ImageView zoomNearButton;
	/**
	 * True while an autoFocus request from focusCamera is running; onAutoFocus reads it.
	 */
	private boolean autoFocusPending;
	/**
	 * True while startStabilityCountdown is waiting for the device to hold still; onSensorChanged
	 * only tests motion in this mode.
	 */
	private boolean stabilityMode;
	private boolean hasAccelerometer;
	/**
	 * Whether a completed focus during capture starts a stability wait instead of shooting at
	 * once; forced false without an accelerometer.
	 */
	private boolean stabilityEnabled;
	int pageIndex = 0;// 记录当前分享模板的角标
	private String cityId = "";
	private final int[] templateIds = { 1, 2 };// 默认展示两个模板
	/**
	 * onClick and onKeyDown branch on this: 1 means the live camera preview, 2 means the captured
	 * photo is shown with share, rotate and reshoot buttons.
	 */
	private int shareState = 1;// 保存当前状态，有camera预览和拍摄后的预览两种状态
	private int sdkVersion = Build.VERSION.SDK_INT;
	/**
	 * Built at most once by showOpenFailedDialog, so later calls after the first failure do
	 * nothing.
	 */
	private ShareDialog openFailedDialog = null;
	/**
	 * Shared scratch values: initSensors fills the screen size, chooseCameraSizes and
	 * updateCameraSizes the picture size, selectPreviewSize the preview size, and
	 * computePreviewRect and layoutSurface the derived rectangles.
	 */
	PreviewConfig previewConfig = new PreviewConfig();
	/**
	 * Default 2048x1536, overwritten by refreshCamera with previewConfig's picture size before
	 * applyPictureSize reads it.
	 */
	private Point pictureSize = new Point(2048, 1536);
	// 相机的参数类型
	CameraTools.Type currentCameraType = CameraTools.Type.BACK;
	/**
	 * Reset to null by openCamera so that selectPreviewSize reads both sizes again from the newly
	 * opened camera.
	 */
	private Camera.Size previewSize = null;
	private Camera.Size defaultPreviewSize = null;
	private String prefsName = "Weather_Photo";
	/**
	 * Guard for openCamera: set false after a successful open, and true again by releaseCamera and
	 * by refreshCamera failures so the next call reopens.
	 */
	private boolean needOpenCamera = true;// 是否需要开启拍照
	boolean activityReady = false;
	/**
	 * True from the autoFocus call until onAutoFocus or scheduleAutoFocus clears it; focusIfIdle
	 * does nothing while it is set.
	 */
	boolean focusBusy = false;
	/**
	 * Set by focusCamera when a capture starts and cleared by showPhotoResult, scheduleAutoFocus,
	 * onResume and the cancel paths; the back key and onPause check it so a capture in progress is
	 * not interrupted.
	 */
	boolean takingPicture = false;// 是否正在拍照
	boolean autoFocusEnabled = true;
	/**
	 * Makes the first scheduleAutoFocus wait 700 ms instead of 100 ms before StartPreviewRunnable
	 * runs.
	 */
	private boolean firstDelay = true;
	boolean previewCallbackEnabled = true;
	/**
	 * Set false in onStart and onResume and true in onPause; requestCapture refuses to start while
	 * it is true.
	 */
	private boolean paused = true;
	boolean breakTimerRunning = false;
	private Timer breakTimer = new Timer();
	/**
	 * Latest accelerometer values; focusCamera compares them against lastFocusValues. Each sensor
	 * event replaces the array with a copy of the event's values, so its length follows the sensor
	 * rather than the six initial entries.
	 */
	private float[] sensorValues = { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
	/**
	 * Previous reading per axis, used only while stabilityMode is on to measure how far the device
	 * moved between events.
	 */
	private float lastSensorX = 0.0F;
	private float lastSensorY = 0.0F;
	private float lastSensorZ = 0.0F;
	/**
	 * Gate that allows one takePicture call at a time; cleared after the call and set again by
	 * onPictureTaken and onResume.
	 */
	private boolean canTakePicture = true;
	protected boolean initialized = true;
	/**
	 * The first resumeCamera skips reloading the hardware compatibility flag; later resumes reread
	 * it.
	 */
	private boolean firstRegister = true;
	boolean stabilityPending = false;
	/**
	 * active between onResume and onPause; refreshCamera, requestFocusAndWait, onAutoFocus and
	 * onPictureTaken check it to avoid camera work while paused.
	 */
	private PreviewState cameraState = PreviewState.pause;
	/**
	 * Single thread, so the init, preview rotation and flash-off tasks queued here run one at a
	 * time in submission order.
	 */
	private ExecutorService cameraExecutor = Executors
			.newSingleThreadExecutor();
	/**
	 * Runs rotationUpdateTask after a capture and after a reshoot, separately from cameraExecutor.
	 */
	private ExecutorService pictureExecutor = Executors
			.newSingleThreadExecutor();
	/**
	 * While true, the back key is swallowed without finishing or leaving the photo view.
	 */
	boolean shutterLocked = false;
	/**
	 * -1 until a battery broadcast arrives; switchFlashMode warns only when the level is strictly
	 * between 0 and 10.
	 */
	int batteryLevel = -1;
	BroadcastReceiver packageReceiver = new BatteryReceiver(this);
	private View.OnTouchListener touchListener = new PreviewTouchListener(this);
	Runnable focusTask = new FaceFocusStartRunnable(this);
	Runnable frontCameraTask = new FrontCameraRunnable(this);
	private Runnable previewRotationTask = new PreviewRotationRunnable(this);
	Handler uiHandler = new UiHandler(this);
	private Runnable flashOffTask = new FlashOffRunnable(this);
	private Runnable rotationUpdateTask = new RotationUpdateRunnable(this);
	Runnable captureResetTask = new CaptureResetRunnable(this);

	/**
	 * Pixel-count cap, width times height, used when chooseCameraSizes falls back from
	 * selectBestSize.
	 */
	private final static int MAX_RESOLUTION = 2000000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adding the package data scheme below makes this filter match only intents that carry a
		// package URI, which battery broadcasts do not, so battery changes are registered again
		// with a plain filter.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);

		filter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
		registerReceiver(packageReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		// The screen only works when the package named here is installed; otherwise the user is
		// sent to RecommendWeatherEx and this activity finishes.
		if (isPackageInstalled("com.sytadex.go.launcherex.gowidget.weatherwidget")) {
			// hasCityData queries the city provider; with no saved city there is nothing to put in
			// the templates, so the add-city page opens instead.
			if (!hasCityData()) {
				// 没有城市数据，跳转到添加城市界面
				openAddCityPage(this);
				finish();
			} else {
				this.dm = getResources().getDisplayMetrics();
				this.appContext = getApplicationContext();
				this.shareManager = WeatherShareManager
						.getInstance(getApplicationContext());
				this.shareManager.setCityListListener(this);
				// Camera and view setup continues from here through resetState.
				this.resetState();
			}
		} else {
			// 推荐安装go天气ex
			Intent intent = new Intent();
			intent.setClass(this, RecommendWeatherEx.class);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Needs appContext, shareManager and settingsStore already set, and must run before
	 * setupSurface, which uses zoomSeekBar.
	 */
	private void initViews() {

		SharePhotoActivity.sShareHelper = new ShareHelper(appContext);

		setContentView(R.layout.share_activity);
		// 定义城市切换栏
		this.cityBar = (CityBarView) findViewById(R.id.share_city_bar);
		this.shareMarkView = (ImageView) findViewById(R.id.share_mark);

		templateScroll = (WeatherDetailScrollGroup) findViewById(R.id.frame_template);
		// 显示当前的状态指示器
		pageIndicator = (Indicator) findViewById(R.id.share_indicator);
		flashButton = (ImageView) findViewById(R.id.camera_flash_or_rephotograph);
		flashButton.setOnClickListener(this);
		// settingsStore must already be set before initViews runs.
		if (!settingsStore.flash.hasOptions()) {
			flashButton.setClickable(false);
		}

		sharePhotoButton = (TextView) findViewById(R.id.share_photo);
		sharePhotoButton.setOnClickListener(this);
		// Hidden until showPhotoResult reveals it after a capture, and hidden again by
		// showCameraPreview.
		this.sharePhotoButton.setVisibility(View.GONE);

		templateFactory = new TemplateFactory(this);

		this.dm = getResources().getDisplayMetrics();
		this.photoPreview = ((ImageView) findViewById(R.id.frame_photo));
		this.photoPreview.setVisibility(View.GONE);

		// 预览相关view
		zoomBar = findViewById(R.id.camera_zoom_bar);
		zoomBar.setVisibility(View.VISIBLE);
		zoomSeekBar = (VerticalSeekBar) findViewById(R.id.camera_zoom_tail);
		zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
		// The camera may not be open yet, so the visibility check falls back to whether
		// settingsStore.zoom has options.
		updateZoomBarVisibility();
		zoomFarButton = (ImageView) findViewById(R.id.camera_zoom_far);
		zoomFarButton.setOnClickListener(this);
		zoomNearButton = (ImageView) findViewById(R.id.camera_zoom_near);
		zoomNearButton.setOnClickListener(this);
		// An optional cityId extra picks the initial city; an empty or missing id makes selectCity
		// fall back to the first city.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				this.cityId = extras.getString("cityId");
			}
		}

		// The load result arrives through onCityListLoaded, which builds the templates once cities
		// exist.
		shareManager.startLoadCities();

		this.waitDialog = new ProgressDialog(this);
		this.waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.waitDialog.setCancelable(true);
		this.waitDialog
				.setMessage(getString(R.string.weather_share_wait_tip));

		initCameraViews();

	}

	private Indicator pageIndicator;

	/**
	 * 相机接口
	 */
	private void initCameraViews() {
		// take photo & rotation
		takePhotoButton = (ImageView) findViewById(R.id.camera_take_photo);
		takePhotoButton.setVisibility(View.VISIBLE);
		takePhotoButton.setOnClickListener(this);
		// Both buttons start non-clickable; showCameraPreview, onResume and showPhotoResult enable
		// them again.
		takePhotoButton.setClickable(false);
		rotateButton = (ImageView) findViewById(R.id.camera_change_or_rotation);
		rotateButton.setOnClickListener(this);
		rotateButton.setClickable(false);
		updateRotateButton();
		loadStatusView = findViewById(R.id.load_status);
		loadStatusView.setVisibility(View.GONE);
		blackGroundView = findViewById(R.id.surface_view_black_ground);
		blackGroundView.setVisibility(View.GONE);

		// One stream at a time.
		this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		// The returned sound id is played by triggerShutter for every shutter press.
		this.shutterSoundId = soundPool.load(this, R.raw.camera_click, 0);
	}

	/**
	 * 根据设备是否有多个摄像头及系统版本刷新摄像头切换按钮
	 */
	private void updateRotateButton() {
		// The switch button appears only with more than one camera and API level 14 or higher;
		// otherwise it is hidden, and showPhotoResult reuses it as the rotate button.
		if (CameraTools.hasMultipleCameras && sdkVersion >= 14) {
			rotateButton.setVisibility(View.VISIBLE);
			rotateButton.setImageDrawable(getResources().getDrawable(
					R.drawable.share_camera_change_btn));
		} else {
			rotateButton.setVisibility(View.GONE);
		}
	}

	/** 根据当前城市的id显示对应的天气信息 */
	private void selectCity(String selectedCityId) {
		// Does nothing until onCityListLoaded has stored a non-empty list.
		if (this.cityList != null) {
			int i = 0;
			this.cityBar.setCityList(this.cityList);
			this.cityBar.setScrollListener(this);
			// i stays 0 for an empty id. For cities A, B, C, id B stops at i = 1, while an unknown
			// id leaves i = 3 after the loop, which the check below turns into 0.
			if (!TextUtils.isEmpty(selectedCityId)) {
				for (i = 0; i < this.cityList.size(); i++) {
					if (selectedCityId.equals(this.cityList
							.get(i).getCityId())) {
						break;
					}
				}
				// 没有找到对应城市时显示第一个
				if (i >= this.cityList.size()) {
					i = 0;
				}
			}
			this.currentCity = this.cityList.get(i);
			this.cityBar.getScrollGroup().setIndex(i);
			// Builds one template view per entry in templateIds, each filled with the selected
			// city's weather, so two entries give two swipeable pages.
			for (int j = 0; j < templateIds.length; j++) {

				int currentTheme = templateIds[j];
				WeatherTemplateView weatherView = templateFactory
						.createTemplate(currentTheme);
				weatherView.updateWeather(this.currentCity);
				templateScroll.addView(weatherView);
			}
			this.templateScroll.refreshScreens();
			this.templateScroll.setScrollListener(this);
			this.pageIndicator.setIndicatorDrawables(
					R.drawable.share_indicator_sel,
					R.drawable.share_indicator_unsel);
			this.pageIndicator.setTotalCount(this.templateIds.length);
			// Spacing of 10 dp converted to pixels, for example 20 px at density 2.0.
			this.pageIndicator
					.setSpacing((int) (10.0F * this.dm.density));
			this.pageIndicator.setCurrentIndex(this.pageIndex);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.equals(takePhotoButton)) {// 点击拍照
			triggerShutter();
		} else if (view.equals(rotateButton)) {// 点击摄像头转换或者图片旋转
			// In state 2 the same button rotates the captured photo 90 degrees counterclockwise
			// and shows the new bitmap; a recycled or null bitmap is left alone.
			if (shareState == 1) {
				onCameraSwitchClick();// 旋转摄像头
			} else if (shareState == 2) {
				if (this.photoBitmap != null && !this.photoBitmap.isRecycled()) {
					this.rotatePhoto(-90);
					this.photoPreview.setImageBitmap(this.photoBitmap);
				}
			}

		} else if (view.equals(sharePhotoButton)) {// 点击分享
			// SavePhotoTask runs asynchronously; this activity is passed both as Context and as
			// the owner of the photo.
			new SavePhotoTask(this, this).execute();
		} else if (view.equals(flashButton)) {// 点击闪光灯或者重新拍摄
			// The take-photo button is blocked while the flash or reshoot work runs, so the
			// shutter can't fire at the same moment.
			takePhotoButton.setClickable(false);
			if (shareState == 1) {
				switchFlashMode();
			} else if (shareState == 2) {
				this.showCameraPreview();
				// Reshoot: after returning to the live preview, rotationUpdateTask is queued the
				// same way onPictureTaken queues it.
				this.pictureExecutor.execute(this.rotationUpdateTask);
			}
			takePhotoButton.setClickable(true);
		} else if (view.equals(this.zoomFarButton)) {
			// Zooms in one step only while the current index is below the last one; with 31 zoom
			// values, indices 0 to 30, a press at 30 does nothing. The seek bar, the stored
			// setting and the camera are updated together, and any failure applying it to the
			// camera is only printed.
			if ((settingsStore.zoom.hasOptions())
					&& (((Integer) settingsStore.zoom.getCurrentValue())
							.intValue() < ((Integer[]) settingsStore.zoom
							.loadValues()).length - 1)) {
				int i = 1 + ((Integer) settingsStore.zoom.getCurrentValue())
						.intValue();
				this.zoomSeekBar.setProgress(i);
				settingsStore.zoom.setValue(i);
				try {
					settingsStore.zoom.getSource().applyToCamera(
							this.camera,
							settingsStore.zoom.getCurrentValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (view.equals(this.zoomNearButton)) {
			// Zooms out one step only while the index is above 0, keeping the seek bar, the stored
			// value and the camera in step.
			if ((settingsStore.zoom.hasOptions())
					&& (((Integer) settingsStore.zoom.getCurrentValue())
							.intValue() > 0)) {
				int i = -1 + ((Integer) settingsStore.zoom.getCurrentValue())
						.intValue();
				this.zoomSeekBar.setProgress(i);
				settingsStore.zoom.setValue(i);
				try {
					settingsStore.zoom.getSource().applyToCamera(
							this.camera,
							settingsStore.zoom.getCurrentValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 图片的旋转
	 * 
	 * @param degrees
	 */
	public void rotatePhoto(int degrees) {
		// The rotated copy is built before the old bitmap is recycled, so photoBitmap always
		// points at a live bitmap; a 4000x3000 photo turned by 90 degrees becomes 3000x4000. A
		// null photoBitmap throws inside createBitmap and lands in the catch.
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			Bitmap bitmap = Bitmap.createBitmap(this.photoBitmap, 0, 0,
					this.photoBitmap.getWidth(), this.photoBitmap.getHeight(),
					matrix, true);
			if ((this.photoBitmap != null) && (!this.photoBitmap.isRecycled()))
				this.photoBitmap.recycle();
			this.photoBitmap = bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * take picture button click handler
	 */
	private void triggerShutter() {
		// play shutter sound
		this.soundPool.play(this.shutterSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
		// The black background covers the preview until showPhotoResult or onResume hides it
		// again.
		blackGroundView.setVisibility(View.VISIBLE);

		// While the break timer runs, the press is routed through dispatchKeyEvent as a back key,
		// so onKeyDown's back handling runs instead of a new capture.
		if (breakTimerRunning) {
			dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK));
		} else {
			requestCapture();
		}
	}

	/**
	 * 开关闪光灯函数
	 */
	private void switchFlashMode() {
		// Flash values cycle through the option list: with three items, 0 goes to 1, then 2, then
		// back to 0. Without options the current value is applied unchanged.
		ChoiceList flashChoices = this.cameraOptions.flash;
		int i = settingsStore.flash.getValue();
		if (settingsStore.flash.hasOptions()) {

			i = (i + 1) % ((String[]) flashChoices.items).length;

			settingsStore.flash.setValue(i);
		}
		try {
			settingsStore.flash.getSource().applyToCamera(this.camera,
					((String[]) flashChoices.items)[i]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateFlashIcon(i);
		if (this.currentCameraType == CameraTools.Type.BACK) {
			// Value 1 with a battery level from 1 to 9 shows a low-battery warning; the front
			// camera always shows the no-flash message instead.
			if ((i == 1) && (this.batteryLevel > 0) && (this.batteryLevel < 10))
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(
								R.string.camera_battery_level_low),
						Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.front_camera_no_support_flash),
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * 更新闪光灯图标
	 * */
	final void updateFlashIcon(int flashMode) {
		// Icons assume the flash items come in the order off, on, auto; any other index shows the
		// off icon. The front camera or no flash options leave the button disabled with the off
		// icon.
		if (this.currentCameraType == CameraTools.Type.BACK) {
			if (settingsStore.flash.hasOptions()) {
				flashButton.setClickable(true);
				switch (flashMode) {
				case 0:// flash off
					flashButton
							.setImageDrawable(getResources().getDrawable(
									R.drawable.share_camera_flash_off));
					break;
				case 1:// flash on
					flashButton
							.setImageDrawable(getResources().getDrawable(
									R.drawable.share_camera_flash_on));
					break;
				case 2:// flash auto
					flashButton
							.setImageDrawable(getResources().getDrawable(
									R.drawable.share_camera_flash_auto));
					break;
				default:
					flashButton.setImageDrawable(getResources().getDrawable(
							R.drawable.share_camera_flash_off));
					break;
				}
			} else {
				flashButton.setClickable(false);
				flashButton.setImageDrawable(getResources().getDrawable(
						R.drawable.share_camera_flash_off));
			}
		} else if (this.currentCameraType == CameraTools.Type.FRONT) {
			flashButton.setClickable(false);
			flashButton.setImageDrawable(getResources().getDrawable(
					R.drawable.share_camera_flash_off));
		}
	}

	/**
	 * 开启前后摄像头切换
	 * */
	private void onCameraSwitchClick() {
		// Both buttons are disabled before switching so no capture or second switch starts during
		// the camera restart.
		this.rotateButton.setClickable(false);
		this.takePhotoButton.setClickable(false);

		if (cameraType == 1) {
			showToast(R.string.frontcamera_scene_not_surpport);

		} else {
			toggleCameraType();
		}

	}

	/**
	 * 显示拍摄并已经处理后的照片
	 */
	private void showPhotoResult() {
		// Switches the screen to state 2: the flash button becomes reshoot, the switch button
		// becomes rotate, zoom is hidden and takingPicture is cleared so the capture is complete.
		surfaceView.setVisibility(View.GONE);
		this.shareState = 2;
		photoPreview.setVisibility(View.VISIBLE);
		blackGroundView.setVisibility(View.GONE);
		flashButton.setClickable(true);
		flashButton.setImageDrawable(getResources().getDrawable(
				R.drawable.share_rephotograph_button));
		sharePhotoButton.setVisibility(View.VISIBLE);
		takePhotoButton.setVisibility(View.GONE);
		if(rotateButton.getVisibility()!=View.VISIBLE){
			rotateButton.setVisibility(View.VISIBLE);
		}
		if(!rotateButton.isClickable()){
			rotateButton.setClickable(true);
		}
		rotateButton.setImageDrawable(getResources().getDrawable(
				R.drawable.share_camera_rotation));
		zoomBar.setVisibility(View.GONE);
		this.takingPicture = false;
	}

	/**
	 * 显示相机预览
	 */
	private void showCameraPreview() {
		// Back to state 1: restores the flash icon, rotate button and zoom bar for the current
		// camera and re-enables the shutter.
		surfaceView.setVisibility(View.VISIBLE);
		this.shareState = 1;
		updateFlashIcon(settingsStore.flash.getValue());
		sharePhotoButton.setVisibility(View.GONE);
		takePhotoButton.setVisibility(View.VISIBLE);
		photoPreview.setVisibility(View.GONE);
		updateRotateButton();
		updateZoomBarVisibility();
		takePhotoButton.setClickable(true);

		// 释放掉遗留的图片的资源
		if (this.photoBitmap != null && !this.photoBitmap.isRecycled()) {
			this.photoBitmap.recycle();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;
		// Hardware camera and focus keys take a picture only in the live preview and when no
		// capture is running.
		if ((keyCode == KeyEvent.KEYCODE_CAMERA)
				|| (keyCode == KeyEvent.KEYCODE_FOCUS)) {
			if ((!this.takingPicture) && (this.shareState == 1))
				triggerShutter();
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// The back key is swallowed during a capture or while shutterLocked is set; in
				// state 1 it closes the screen, in state 2 it returns to the preview.
				if ((this.shutterLocked) || (this.takingPicture))
					return res;
				if (shareState == 1) {
					finish();
					return res;
				}
				if (shareState == 2) {
					showCameraPreview();
					return res;
				}
			}
			// Returning false tells the system this activity did not handle the key.
			res = false;
		}
		return res;
	}

	@Override
	public void onScrollStart(WeatherDetailScrollGroup group, int index) {
	}

	@Override
	public void onScreenChanged(WeatherDetailScrollGroup group, int index) {
		// Only the template pager moves the page indicator; the city bar is handled in
		// onScrollFinish.
		if (group.equals(this.templateScroll)) {
			this.pageIndex = index;
			this.pageIndicator.setCurrentIndex(index);
		}
	}

	@Override
	public void onScrollFinish(WeatherDetailScrollGroup group, int index) {
		// The city bar's final index selects the city, and every template page is redrawn with it;
		// the cast relies on selectCity having added only WeatherTemplateView children.
		if (group.equals(this.cityBar.getScrollGroup())) {
			this.currentCity = this.cityList.get(index);
			int childCount = this.templateScroll.getChildCount();

			for (int i = 0; i < childCount; i++) {
				((WeatherTemplateView) this.templateScroll.getChildAt(i))
						.updateWeather(this.currentCity);
			}
		}
	}

	/**
	 * 调用第三方分享图片
	 */
	void shareImage(File file) {
		// Sends the file as a JPEG through a chooser with a subject and text built from
		// currentCity; a null file does nothing, and no matching app produces a toast instead of a
		// crash.
		if (file != null) {
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			intent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.weather_share_send_title));
			intent.putExtra(Intent.EXTRA_TEXT,
					ShareTextBuilder.buildShareText(currentCity, this));
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			try {
				startActivity(Intent.createChooser(intent,
						getString(R.string.choose_share_way)));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this,
						getString(R.string.no_share_activity),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bitmap, camera, city loader and sound pool, cancels the break timer and
		// unregisters the broadcast receiver.
		if (this.photoBitmap != null && !this.photoBitmap.isRecycled()) {
			this.photoBitmap.recycle();
		}
		if (this.cameraOpened) {
			releaseCamera();
		}

		if (this.waitDialog != null) {
			this.waitDialog = null;
		}

		if (shareManager != null) {
			shareManager.release();
		}

		if (soundPool != null) {
			soundPool.release();
		}
		breakTimer.cancel();

		if (packageReceiver != null) {
			unregisterReceiver(packageReceiver);
		}
	}

	final void onIdleCallback() {
	}

	private void resetState() {
		// Cleared here so onResume skips camera and view work until initialisation marks the
		// activity ready.
		this.activityReady = false;
		runInitTask();
	}

	final void initSensors() {
		// The screen size copied here is what updateCameraSizes later uses for preview layout, so
		// this has to run before any refreshCamera.
		this.previewConfig.screenWidth = this.dm.widthPixels;
		this.previewConfig.screenHeight = this.dm.heightPixels;
		this.sensorManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));

		// The result decides in loadStabilitySettings whether stability capture can be turned on
		// at all.
		if (this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
			this.hasAccelerometer = true;
		} else {
			this.hasAccelerometer = false;
		}
	}

	/**
	 * 打开摄像头
	 * */
	final void openCamera() {
		// No-op unless needOpenCamera is set, so repeated calls reuse the open camera. The display
		// orientation is computed from the adjuster's preview degree and stored back into it for
		// onPictureTaken.
		if (needOpenCamera) {
			this.camera = CameraTools.openCamera(this.currentCameraType);
			this.cameraOrientation = new CameraDegreeAdjuster(
					getApplicationContext(), this.currentCameraType);
			this.cameraOrientation.setRotation(CameraTools
					.setCameraDisplayOrientation(this.camera, this,
							this.currentCameraType,
							this.cameraOrientation.getPreviewDegree()));
			Camera.Parameters parameters = this.camera.getParameters();
			this.focusFeature = new FocusFeature();
			this.faceDetectFeature = new FaceDetectFeature();
			// Focus-area and face-detection support are checked only for the back camera.
			if (this.currentCameraType == CameraTools.Type.BACK) {
				this.focusFeature.checkAreaSupport(parameters);
				this.faceDetectFeature.checkFaceDetectSupport(parameters);
			}
			defaultPreviewSize = null;
			previewSize = null;
			needOpenCamera = false;
		}
	}

	/**
	 * Clears the camera state at once and shows the error handling on the UI thread, since callers
	 * may run on worker threads.
	 */
	final void onCameraError() {
		this.camera = null;
		this.cameraOpened = false;
		this.uiHandler.post(new CameraErrorRunnable(this));
	}

	private void stopPreview() {
		if (camera != null) {
			try {
				this.camera.stopPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Resets previewCallbackEnabled to true even when there is no camera to stop.
		previewCallbackEnabled = true;
	}

	public void releaseCamera() {
		if (this.camera != null) {
			// The preview callback is removed and the preview stopped before release, so no frame
			// is delivered to a released camera; needOpenCamera is then set so the next openCamera
			// opens a new one.
			setPreviewCallback(null);
			stopPreview();
			if (this.camera != null) {
				try {
					this.camera.release();
					this.camera = null;
				} catch (Exception e) {
				}
			}
			this.needOpenCamera = true;
			this.cameraOpened = false;
		}
	}

	void setPreviewCallback(Camera.PreviewCallback callback) {
		if (this.camera != null)
			try {
				this.camera.setPreviewCallback(callback);
			} catch (Exception e) {

			}
	}

	private void setPreviewSize(Camera camera, int width, int height) {
		// Sizes of zero or below are ignored; failures while applying are printed and the previous
		// size stays.
		if ((width <= 0) || (height <= 0))
			return;
		try {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(width, height);
			camera.setParameters(parameters);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	private void applyPreviewSize() {
		// In hardware compatibility mode the camera keeps its own preview size.
		if (hardwareCompatible)
			return;
		try {
			if ((this.previewConfig.previewWidth > 0)
					&& (this.previewConfig.previewHeight > 0))
				setPreviewSize(this.camera, this.previewConfig.previewWidth,
						this.previewConfig.previewHeight);
		} catch (Exception e) {
			e.printStackTrace();
			// If setting the chosen size fails, the preview is stopped and a size built from
			// defaultPreviewSize is tried.
			try {
				this.camera.stopPreview();
				setPreviewSize(this.camera, this.defaultPreviewSize.width,
						this.defaultPreviewSize.width);
			} catch (Exception e2) {
				e2.printStackTrace();

			}
		}
	}

	private void applyPictureSize() {
		Point point;
		// With cameraType 1 the first listed size above 700000 pixels is used: for 640x480,
		// 1280x720 and 1600x1200 that gives 1280x720; if none qualifies, the last entry is taken.
		// Otherwise pictureSize, set by refreshCamera, is used.
		boolean useLimitedSize = cameraType == 1;

		Camera.Size[] sizeArray = (Camera.Size[]) this.settingsStore.picSize
				.loadValues();
		if (useLimitedSize) {
			// 取第一个大于70万像素的尺寸，没有则取最后一个
			Camera.Size size = null;
			for (int k = 0; k < sizeArray.length; k++) {
				if (sizeArray[k].width * sizeArray[k].height > 700000) {
					size = sizeArray[k];
					break;
				}
			}
			if (size == null) {
				size = sizeArray[(sizeArray.length - 1)];
			}
			point = new Point(size.width, size.height);
		} else {
			point = new Point(this.pictureSize);
		}
		Camera.Parameters parameters = this.camera.getParameters();
		try {
			parameters.setPictureSize(point.x, point.y);
			this.camera.setParameters(parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clearTakingFlag() {
		this.takingPicture = false;
	}

	/**
	 * Clears the focus and capture flags, then either resets the preview callback when there is no
	 * camera (attached only for cameraType 1) or posts StartPreviewRunnable, waiting 700 ms the
	 * first time and 100 ms afterwards.
	 */
	final void scheduleAutoFocus() {

		this.focusBusy = false;
		clearTakingFlag();
		if (this.camera == null)
			if (cameraType != 1)
				setPreviewCallback(null);
			else
				setPreviewCallback(this);
		else {
			long delay = 100L;
			if (firstDelay == true) {
				delay = 700L;
				firstDelay = false;
			}
			this.uiHandler.postDelayed(new StartPreviewRunnable(this),
					delay);
		}

	}

	final void showOpenFailedDialog() {
		// The dialog's button is handled by FinishClickListener, built with this activity.
		if (this.openFailedDialog == null) {
			this.openFailedDialog = new ShareDialogBuilder(this)
					.setMessage(R.string.open_camera_failed)
					.setPositiveButton(R.string.setting_ok,
							new FinishClickListener(this)).create();
			this.openFailedDialog.show();
		}
	}

	/**
	 * 把当前的相机设置写入相机参数
	 * */
	private void applyCameraParameters() {
		// All stored settings are written into one Parameters object and applied with a single
		// setParameters, so an exception before or during that call leaves none of them applied.
		// Each setting is skipped when it has no options.
		Camera.Parameters parameters = this.camera.getParameters();
		try {
			if (settingsStore.flash.hasOptions())
				this.settingsStore.flash.getSource().applyToParameters(
						parameters,
						((String[]) this.cameraOptions.flash.items)[settingsStore.flash
								.getValue()]);
			if (settingsStore.whiteBalance.hasOptions())
				this.settingsStore.whiteBalance.getSource().applyToParameters(
						parameters,
						((String[]) this.cameraOptions.whiteBalance.items)[settingsStore.whiteBalance
								.getValue()]);
			if (settingsStore.meter.hasOptions())
				this.settingsStore.meter.getSource().applyToParameters(
						parameters,
						((String[]) this.cameraOptions.meter.items)[settingsStore.meter
								.getValue()]);
			if (settingsStore.iso.hasOptions())
				this.settingsStore.iso.getSource().applyToParameters(
						parameters, settingsStore.iso.getCurrentValue());
			if (settingsStore.focusMode.hasOptions())
				this.settingsStore.focusMode.getSource().applyToParameters(
						parameters,
						((String[]) this.cameraOptions.focusMode.items)[settingsStore.focusMode
								.getValue()]);
			if (settingsStore.zoom.hasOptions()) {
				this.settingsStore.zoom.getSource().applyToParameters(
						parameters, settingsStore.zoom.getCurrentValue());
			}
			this.camera.setParameters(parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Activity状态更换时，需要重新设置相机的处理
	final void refreshCamera() {
		// Runs only between onResume and onPause. Sizes are computed first, because
		// applyPreviewSize and applyPictureSize read previewConfig and pictureSize. Any failure
		// forces a reopen through needOpenCamera and onCameraError.
		if (cameraState != PreviewState.active)
			return;
		try {
			updateCameraSizes();
			pictureSize.x = previewConfig.pictureWidth;
			pictureSize.y = previewConfig.pictureHeight;
			applyPreviewSize();
			applyPictureSize();
			scheduleAutoFocus();
			// The front camera skips the stored flash, white balance, meter, ISO, focus and zoom
			// settings.
			if (this.currentCameraType != CameraTools.Type.FRONT) {
				applyCameraParameters();
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.needOpenCamera = true;
			onCameraError();

		}
	}

	private void chooseCameraSizes() {
		ListSettingBean picSizeSetting = this.settingsStore.picSize;
		Camera.Size[] picSizes = (Camera.Size[]) picSizeSetting.loadValues();
		// An out-of-range stored picture index is treated as unset (-1) and chosen again.
		if ((picSizeSetting.getValue() < 0)
				|| (picSizeSetting.getValue() >= picSizes.length))
			picSizeSetting.setValue(-1);
		if (picSizeSetting.getValue() == -1) {
			// Tries the size that best fits the screen, passed as height then width. If none is
			// found, the list is scanned from its end for the first size under MAX_RESOLUTION: for
			// 640x480, 1600x1200 and 2048x1536, index 2 (3145728 pixels) is skipped and index 1
			// (1920000) is chosen; if every size is too large, index 0 is used.
			Point point = CameraSizes.selectBestSize(picSizes,
					this.dm.heightPixels, this.dm.widthPixels);
			int i = -1;
			if (point != null)
				i = CameraSizes.indexOfSize(picSizes, point);
			if (i < 0) {
				for (i = picSizes.length - 1; i >= 0; i--) {
					if (picSizes[i].width * picSizes[i].height < MAX_RESOLUTION) {
						break;
					}
				}
				if (i < 0)
					i = 0;
			}
			picSizeSetting.setValue(i);
		}
		if ((this.pictureSizeIndex > picSizes.length - 1)
				|| (this.pictureSizeIndex < 0)) {
			this.pictureSizeIndex = -1;
		}
		// Unset tilt-shift index picks the first size above 1000000 pixels, or index 0 if there is
		// none.
		if (this.pictureSizeIndex == -1) {
			int index = 0;
			for (int k = 0; k < picSizes.length; k++) {
				if (picSizes[k].width * picSizes[k].height > 1000000) {
					index = k;
					break;
				}
			}
			this.pictureSizeIndex = index;
		}

		Camera.Size size = picSizes[this.settingsStore.picSize.getValue()];
		this.previewConfig.pictureWidth = size.width;
		this.previewConfig.pictureHeight = size.height;
		size = picSizes[this.pictureSizeIndex];
		this.previewConfig.tiltShiftWidth = size.width;
		this.previewConfig.tiltShiftHeight = size.height;

		switch (cameraType) {

		case 5:
			this.previewConfig.tiltShiftWidth = this.previewConfig.pictureWidth;
			this.previewConfig.tiltShiftHeight = this.previewConfig.pictureHeight;
			break;

		default:
			break;
		}
	}

	private void computePreviewRect(int pictureWidth, int pictureHeight,
			int areaWidth, int areaHeight) {
		int offsetX = 0;
		int offsetY;
		// Fits the picture's aspect inside the area and keeps the centring offset. With picture
		// 2048x1536 and area 720x1280, 2621440 > 1105920 takes the first branch: scaled =
		// 1280*1536/2048 = 960, offsetY = (720-960)>>1 = -120, and areaWidth becomes 960.
		if (pictureWidth * areaHeight > pictureHeight * areaWidth) {
			int scaled = areaHeight * pictureHeight / pictureWidth;
			offsetY = (areaWidth - scaled) >> 1;
			areaWidth = scaled;
		} else {
			int scaled = areaWidth * pictureWidth / pictureHeight;
			offsetX = (areaHeight - scaled) >> 1;
			areaHeight = scaled;
			offsetY = 0;
		}
		// Continuing the example, 960*1280 = 1228800 is above the limit, so scaledHeight = 960*3/4
		// = 720 and scaledWidth = 1280*3/4 = 960; otherwise the fitted sizes are used unchanged.
		if (areaHeight * areaWidth > 409920L) {
			this.previewConfig.scaledHeight = (areaWidth * 3 / 4);
			this.previewConfig.scaledWidth = (areaHeight * 3 / 4);
		} else {
			this.previewConfig.scaledHeight = areaWidth;
			this.previewConfig.scaledWidth = areaHeight;
		}
		// When ImageScaler reports the width as oversized, the scaled point is stored with x as
		// the height and y as the width.
		if (ImageScaler.isOversized(this.previewConfig.scaledWidth)) {
			Point point = ImageScaler.scaleToLimit(
					this.previewConfig.scaledWidth,
					this.previewConfig.scaledHeight);
			this.previewConfig.scaledHeight = point.x;
			this.previewConfig.scaledWidth = point.y;
		}
		// Width and height are stored swapped relative to the area parameters; in the example
		// rectWidth = 1280 and rectHeight = 960.
		this.previewConfig.rectWidth = areaHeight;
		this.previewConfig.rectHeight = areaWidth;
		this.previewConfig.rectY = offsetY;
		this.previewConfig.rectX = offsetX;
	}

	private void layoutSurface(int areaWidth, int areaHeight, int ratioWidth,
			int ratioHeight) {
		// Fits a box of the given ratio inside the area and centres it. Area 720x1280 with ratio
		// 480:640 gives 614400 < 460800 as false, so width = 720, height = 720*640/480 = 960 and y
		// = (1280-960)/2 = 160.
		if (ratioWidth * areaHeight < ratioHeight * areaWidth) {
			this.previewConfig.layoutHeight = areaHeight;
			this.previewConfig.layoutWidth = (this.previewConfig.layoutHeight
					* ratioWidth / ratioHeight);
			this.previewConfig.layoutY = 0;
			this.previewConfig.layoutX = ((areaWidth - this.previewConfig.layoutWidth) / 2);
		} else {
			this.previewConfig.layoutWidth = areaWidth;
			this.previewConfig.layoutHeight = (this.previewConfig.layoutWidth
					* ratioHeight / ratioWidth);
			this.previewConfig.layoutX = 0;
			this.previewConfig.layoutY = ((areaHeight - this.previewConfig.layoutHeight) / 2);
		}
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
				this.previewConfig.layoutWidth,
				this.previewConfig.layoutHeight, this.previewConfig.layoutX,
				this.previewConfig.layoutY);

		this.surfaceView.setLayoutParams(layoutParams);
	}

	private void updateCameraSizes() {
		int screenWidth = this.previewConfig.screenWidth;
		int screenHeight = this.previewConfig.screenHeight;

		// The front camera takes a picture size from CameraTools with a 700000 limit and reads its
		// preview sizes fresh from the camera; the back camera uses the stored size lists.
		if (this.currentCameraType == CameraTools.Type.FRONT) {
			Camera.Size size = CameraTools.choosePictureSize(
					this.camera, 700000);
			this.previewConfig.pictureWidth = size.width;
			this.previewConfig.pictureHeight = size.height;
			PreviewSizeSetting previewSizeSetting = new PreviewSizeSetting();
			try {
				previewSizeSetting.loadValues(this.camera
						.getParameters());
			} catch (Exception e) {
				e.printStackTrace();
			}
			selectPreviewSize(this.previewConfig.pictureWidth,
					this.previewConfig.pictureHeight,
					(Camera.Size[]) previewSizeSetting.getValues());
		} else {
			chooseCameraSizes();
			selectPreviewSize(this.previewConfig.pictureWidth,
					this.previewConfig.pictureHeight,
					(Camera.Size[]) this.settingsStore.previewSize
							.loadValues());
		}

		computePreviewRect(this.previewConfig.pictureWidth,
				this.previewConfig.pictureHeight, screenWidth, screenHeight);
		// Preview width and height are passed swapped as the ratio, so the surface is laid out
		// with the preview's height across and its width down the screen.
		layoutSurface(screenWidth, screenHeight, this.previewConfig.previewHeight,
				this.previewConfig.previewWidth);
	}

	private void selectPreviewSize(int width, int height, Camera.Size[] sizeArray) {
		boolean unsupported;
		// Default and current preview sizes are read once per opened camera, since openCamera
		// resets both to null.
		if (this.defaultPreviewSize == null) {
			this.defaultPreviewSize = this.camera.getParameters()
					.getPreviewSize();
		}
		if (this.previewSize == null) {
			if (this.currentCameraType == CameraTools.Type.FRONT) {
				this.previewSize = this.defaultPreviewSize;
			} else {
				previewSize = camera.getParameters().getPreviewSize();
			}
		}

		// In compatibility mode, or on an unsupported model with cameraType 1, the current preview
		// size is kept.
		unsupported = DeviceCompat.isUnsupportedModel() && this.cameraType == 1;
		if ((!this.hardwareCompatible) && (unsupported == false)) {
			Point point = CameraSizes.selectBestSizeRounded(sizeArray, width,
					height);
			if (point == null) {
				point = new Point(this.defaultPreviewSize.width,
						this.defaultPreviewSize.height);
			}
			if (point.x == -1) {
				this.previewConfig.previewWidth = this.previewSize.width;
				this.previewConfig.previewHeight = this.previewSize.height;
			} else {
				// The current size is kept when its aspect is within 5% of the candidate and it
				// has more than 80% of the candidate's area. Candidate 1280x720 (1.778) against
				// current 1280x768 (1.667) gives 0.9375, so the candidate is used; a current size
				// equal to the candidate is kept.
				float f2 = 1.0F * point.x / point.y;
				float f1 = 1.0F * this.previewSize.width
						/ this.previewSize.height;
				f1 = f2 < f1 ? f2 / f1 : f1 / f2;
				if ((f1 > 0.95F)
						&& (this.previewSize.width * this.previewSize.height
								/ (1.0F * point.x * point.y) > 0.8F)) {
					this.previewConfig.previewWidth = this.previewSize.width;
					this.previewConfig.previewHeight = this.previewSize.height;
				} else {
					this.previewConfig.previewWidth = point.x;
					this.previewConfig.previewHeight = point.y;
				}
			}
		} else {
			this.previewConfig.previewWidth = this.previewSize.width;
			this.previewConfig.previewHeight = this.previewSize.height;
		}
	}

	private void runInitTask() {
		cameraExecutor.execute(new CameraInitRunnable(this));
	}

	void focusCamera(boolean isPointerFocus, boolean forceFocus) {
		// takingPicture follows isPointerFocus, and the preview callback is removed when a capture
		// starts.
		this.takingPicture = isPointerFocus;
		if (isPointerFocus)
			setPreviewCallback(null);
		// Autofocus runs only when enabled, on the back camera, and when forced or the device
		// moved enough since the last focus; otherwise onAutoFocus is called directly with false
		// so the capture still goes ahead.
		if ((autoFocusEnabled)
				&& (this.currentCameraType == CameraTools.Type.BACK)
				&& ((forceFocus) || (OrientationUtils.isSignificantChange(
						this.lastFocusValues, this.sensorValues, 1.5F)))) {
			if (this.camera != null) {
				this.autoFocusPending = true;
				this.camera.autoFocus(this);
				this.focusBusy = true;
				this.lastFocusValues = this.sensorValues.clone();
			}
		} else {
			this.autoFocusPending = false;
			onAutoFocus(autoFocusPending, this.camera);
		}
	}

	protected void onCaptureReset() {
	}

	private void startFocusTask(boolean dismissToastWaiting) {
		if (!dismissToastWaiting) {
			onCaptureReset();
		}
		// previewRotationTask is queued behind any earlier camera work on the single-thread
		// executor.
		cameraExecutor.execute(previewRotationTask);
	}

	private void requestFocusAndWait() {
		// Takes the picture unless paused. canTakePicture allows one takePicture call until
		// onPictureTaken sets it again; on failure the preview is rescheduled and the capture flag
		// cleared.
		if (PreviewState.pause == cameraState) {
			clearTakingFlag();
		} else {
			try {
				stabilityMode = false;
				previewCallbackEnabled = true;
				takingPicture = true;
				startFocusTask(true);
				if (canTakePicture) {
					camera.takePicture(null, null, this);
					canTakePicture = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				scheduleAutoFocus();
				clearTakingFlag();
			}
		}
	}

	private void loadStabilitySettings() {
		SharedPreferences sharedPreferences = getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// Stability capture can only be on with an accelerometer, so initSensors has to run before
		// this.
		if (this.hasAccelerometer) {
			this.stabilityEnabled = sharedPreferences.getBoolean(
					"mSetting_chk_use_stability", false);
		} else {
			this.stabilityEnabled = false;
		}
		loadPreferences();
	}

	/**
	 * 从sharedpreferences读取基本设置
	 */
	private void loadPreferences() {
		SharedPreferences pref = appContext.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);

		// -1 leaves the tilt-shift size to chooseCameraSizes.
		pictureSizeIndex = pref.getInt("list_tiltshiftpicsize", -1);

		stabilityMode = false;
		stabilityThreshold = 0.2F;
		stabilityTimeMs = ((int) (1000.0F * pref
				.getFloat("list_stabtime", 0.5F)));

	}

	private void focusIfIdle(boolean focusOn, boolean forceFocus) {
		if (!takingPicture && !focusBusy) {
			focusCamera(focusOn, forceFocus);
		}
	}

	/**
	 * Ignored while a capture runs or the activity is paused; otherwise starts a focused capture,
	 * shows the loading view and disables the button until the result or onResume.
	 */
	protected void requestCapture() {
		if (takingPicture || paused) {
			return;
		}

		focusIfIdle(true, false);
		this.loadStatusView.setVisibility(View.VISIBLE);
		this.takePhotoButton.setClickable(false);
	}

	private void onCameraTypeChanged(CameraTools.Type type) {
		// A pending break timer is cancelled and zoom goes back to 0 before the other camera is
		// opened.
		if (this.breakTimerRunning) {
			cancelBreakTimer();
		}
		this.zoomSeekBar.setProgress(0);
		onCaptureReset();
	}

	final void openPreview() {
		try {
			// Opens only if no camera is attached yet, then binds it to surfaceHolder; any failure
			// goes through onCameraError.
			if (!this.cameraOpened) {
				openCamera();
			}
			this.camera.setPreviewDisplay(this.surfaceHolder);
			this.cameraOpened = true;
		} catch (Exception e) {
			e.printStackTrace();
			onCameraError();

		}
	}

	private void toggleCameraType() {
		// Ordinal 0 maps to BACK and any other value to FRONT; the camera is then restarted on a
		// separate CameraRestartThread.
		switch (currentCameraType.ordinal()) {
		case 0:
			currentCameraType = CameraTools.Type.BACK;
			break;
		default:
			currentCameraType = CameraTools.Type.FRONT;
			break;
		}
		onCameraTypeChanged(currentCameraType);
		new CameraRestartThread(this).start();
	}

	private void showToast(int resId) {
		Resources res = appContext.getResources();
		Toast.makeText(appContext, res.getString(resId), Toast.LENGTH_SHORT)
				.show();
	}

	private void setupSurface() {
		// The seek bar range matches the zoom list, so 31 zoom values give a maximum of 30.
		if (settingsStore.zoom.hasOptions()) {
			this.zoomSeekBar
					.setMax(((Integer[]) settingsStore.zoom.loadValues()).length - 1);
		}
		this.surfaceView = ((SurfaceView) findViewById(R.id.camera_surfaceview));
		this.surfaceView.setOnTouchListener(touchListener);
		this.surfaceHolder = this.surfaceView.getHolder();
		this.surfaceHolder.addCallback(this);
		this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// Message 19 is handled by uiHandler after 1280 ms.
		this.uiHandler.sendEmptyMessageDelayed(19, 1280L);
	}

	private void cancelBreakTimer() {
		this.takingPicture = false;
		this.breakTimerRunning = false;
		// Requires breakTimerTask to exist; purge removes the cancelled task from breakTimer's
		// queue.
		this.breakTimerTask.cancel();
		this.breakTimer.purge();
		showToast(R.string.tip_notify_break_timer_cap);
	}

	private void endStabilityWait() {
		// Only acts during a stability wait, ending it without a capture and turning
		// previewCallbackEnabled off.
		if (stabilityMode) {
			stabilityMode = false;
			this.takingPicture = false;
			this.previewCallbackEnabled = false;
		}
	}

	/**
	 * 停止预览并通知handler
	 */
	final void releaseResources() {
		// When refreshCamera scheduled a preview start, that start is delayed by 100 or 700 ms, so
		// this stop runs before it.
		stopPreview();
		this.uiHandler.sendEmptyMessage(11);
		System.gc();
	}

	final void initActivityState() {
		// The order matters: preferences need hasAccelerometer, views need settingsStore, and the
		// surface setup needs zoomSeekBar from initViews.
		loadStabilitySettings();
		initViews();
		setupSurface();
	}

	/**
	 * 读取是否需要硬件兼容模式
	 */
	private void loadHardwareCompatFlag() {
		hardwareCompatible = getSharedPreferences(prefsName,
				Context.MODE_PRIVATE).getBoolean("need_hardware_compatible",
				false);
	}

	/**
	 * 当Activity恢复时做的处理
	 */
	final void resumeCamera() {
		// Registered again on every resume because onPause unregisters it.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		if (this.firstRegister)
			this.firstRegister = false;
		else
			loadHardwareCompatFlag();

		// A missing camera is opened and bound before refreshCamera sizes and configures it.
		if (this.camera == null) {
			openPreview();
		}
		refreshCamera();
		releaseResources();
	}

	/**
	 * 启动防抖拍照的等待
	 */
	private void startStabilityCountdown() {
		// Both timestamps start at now, so a capture needs stabilityTimeMs without motion and the
		// wait gives up after 10 seconds.
		showToast(R.string.tips_StartStabilityTake);
		stabilityMode = true;
		stabilityStartTime = Calendar.getInstance().getTimeInMillis();
		lastMotionTime = stabilityStartTime;

	}

	@Override
	protected void onStart() {
		super.onStart();
		this.paused = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.cameraState = PreviewState.active;
		paused = false;
		if (activityReady) {
			// Leftover loading and black views from an interrupted capture are hidden and capture
			// flags reset before the camera resumes.
			if (loadStatusView.getVisibility() == View.VISIBLE) {
				loadStatusView.setVisibility(View.GONE);

			}
			if (this.blackGroundView.getVisibility() == View.VISIBLE) {
				this.blackGroundView.setVisibility(View.GONE);
			}
			if (!takePhotoButton.isClickable())
				takePhotoButton.setClickable(true);
			canTakePicture = true;
			takingPicture = false;
			resumeCamera();
		}
	}

	@Override
	protected void onPause() {
		// 暂停处理，标记到状态里
		cameraState = PreviewState.pause;
		paused = true;
		// resumeCamera registers the listener again.
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		// A camera in the middle of a capture is kept open; onPictureTaken releases it afterwards
		// when it finds the state paused.
		if (!this.takingPicture && this.activityReady)
			releaseCamera();
		super.onPause();
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format,
			int width, int height) {
		if (this.cameraOpened) {

		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// Takes the given holder or the surface view's own, opens and binds the camera, and
		// configures it only once the activity is ready.
		if (this.surfaceView == null) {
			this.surfaceHolder = surfaceHolder;
		} else {
			this.surfaceHolder = this.surfaceView.getHolder();
			this.surfaceHolder.addCallback(this);
			this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		openPreview();

		if (activityReady)
			refreshCamera();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// The camera is released when its surface goes away, and the holder is dropped so no later
		// call binds to it.
		if (this.cameraOpened) {
			releaseCamera();
		}
		this.surfaceHolder = null;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Flash-off and rotation tasks are queued and canTakePicture is restored before decoding,
		// so the camera can shoot again even if decoding fails.
		startSaveTask();
		this.pictureExecutor.execute(this.rotationUpdateTask);
		canTakePicture = true;

		// Data of 10 bytes or fewer is ignored. Rotation is the display rotation plus the preview
		// degree, mod 360: 270 + 180 gives 90.
		if (data != null && data.length > 10) {
			Bitmap decoded = ImageDecoder.decodeSampled(data);
			if (decoded != null) {
				Matrix matrix = new Matrix();

				int rot = (cameraOrientation.getRotation() + cameraOrientation
						.getPreviewDegree()) % 360;

				// rotateY(180) on the graphics camera yields a horizontal flip matrix; the
				// rotation is applied after the flip, and the decoded bitmap is recycled once the
				// final copy exists.
				if (CameraTools.hasMultipleCameras
						&& this.currentCameraType == CameraTools.Type.FRONT) {
					// 前置摄像头需要左右镜像
					android.graphics.Camera mirrorCamera = new android.graphics.Camera();
					mirrorCamera.rotateY(180.0F);
					mirrorCamera.getMatrix(matrix);
				}

				matrix.postRotate(rot);
				this.photoBitmap = Bitmap.createBitmap(decoded, 0, 0,
						decoded.getWidth(), decoded.getHeight(),
						matrix, true);
				decoded.recycle();
				this.photoPreview.setImageBitmap(this.photoBitmap);
				showPhotoResult();
			}
		}

		this.loadStatusView.setVisibility(View.GONE);
		// Releases a camera that onPause kept open because a capture was running.
		if ((this.cameraState == PreviewState.pause) && (this.activityReady)) {
			releaseCamera();
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera focusCamera) {
		// Runs for real autofocus results and for the direct call from focusCamera; during a
		// capture it starts a stability wait or shoots at once.
		focusBusy = false;
		if (cameraState == PreviewState.pause) {
			clearTakingFlag();
		} else {
			if ((success) && (!this.focusController.focusDone)
					&& (this.settingsStore.sound.isEnabled())
					&& (this.autoFocusPending)) {
			}
			this.focusController.focusDone = false;
			if (takingPicture) {
				if (stabilityEnabled) {
					startStabilityCountdown();
				} else
					requestFocusAndWait();
			}
		}
	}

	protected void startSaveTask() {
		this.cameraExecutor.execute(flashOffTask);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if ((cameraType == 1) && (previewCallbackEnabled)) {
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The magnetic field sensor is ignored. The listener is registered for the accelerometer.
		if (event.sensor.getType() != Sensor.TYPE_MAGNETIC_FIELD) {
			this.sensorValues = event.values.clone();
			if ((stabilityMode)) {
				// 取得x,y,z轴的变化量，并且记录下此时的x,y,z轴数值
				float angleX = Math.abs(event.values[0] - this.lastSensorX);
				float angleY = Math.abs(event.values[1] - this.lastSensorY);
				float angleZ = Math.abs(event.values[2] - this.lastSensorZ);
				this.lastSensorX = event.values[0];
				this.lastSensorY = event.values[1];
				this.lastSensorZ = event.values[2];
				// 变化超过阈值时认为相机在移动
				if ((Math.max(Math.max(angleX, angleY), angleZ) > this.stabilityThreshold)) {
					this.lastMotionTime = Calendar.getInstance()
							.getTimeInMillis();
				}
				long now = Calendar.getInstance().getTimeInMillis();
				if ((now - this.lastMotionTime > this.stabilityTimeMs)) {
					requestFocusAndWait();
				}
				if ((now - this.stabilityStartTime > 10000L)) {
					endStabilityWait();
				}
			}

		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	final void updateZoomBarVisibility() {
		// Without an open camera the stored zoom options decide; with one, a maximum zoom above 0
		// shows the bar.
		if ((this.camera == null) || (this.camera.getParameters() == null)) {
			if (this.settingsStore.zoom.hasOptions()) {
				this.zoomBar.setVisibility(View.VISIBLE);
				return;
			} else {
				this.zoomBar.setVisibility(View.GONE);
				return;
			}
		}
		if (this.camera.getParameters().getMaxZoom() > 0) {
			this.zoomBar.setVisibility(View.VISIBLE);
			return;
		} else {
			this.zoomBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCityListLoaded() {
		cityList = shareManager.getCityList();
		// With no cities the templates are never built.
		if (cityList == null || cityList.isEmpty())
			return;
		selectCity(cityId);
	}

	private boolean isPackageInstalled(String packageName) {
		boolean res = true;
		// getPackageInfo throws when the package is absent, which is turned into false.
		try {
			getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			res = false;
		}
		return res;
	}

	private boolean hasCityData() {
		String[] projection = { "cityId", "cityName" };
		Cursor c = getContentResolver().query(
				CityProviderContract.CONTENT_URI, projection, null, null,
				"sequence");

		if (c != null) {
			boolean hasCities = false;
			try {
				// True only when the provider returns at least one city row; a null cursor means
				// false, and the cursor is always closed.
				if (c.getCount() > 0) {
					hasCities = true;
				}
			} catch (Exception e) {
			} finally {
				c.close();
			}
			return hasCities;
		}
		return false;
	}

	public void openAddCityPage(Context context) {
		Intent intent = new Intent();
		// Page type 1 and 2 open two different add-city screens of the package checked in
		// onCreate; any other value opens nothing.
		int state = NetworkUtil.getCityPageType(context);
		if (state == 1) {
			intent.putExtra("from", 1);
			try {
				intent.setComponent(new ComponentName(
						"com.sytadex.go.launcherex.gowidget.weatherwidget",
						"com.sytadex.go.launcherex.gowidget.weather.view.AddChinaCityActivity"));
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (state == 2) {
			intent.putExtra("from", 1);
			try {
				intent.setComponent(new ComponentName(
						"com.sytadex.go.launcherex.gowidget.weatherwidget",
						"com.sytadex.go.launcherex.gowidget.weather.view.AddCityActivity"));
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static ShareHelper getShareHelper() {
		return sShareHelper;
	}
}
