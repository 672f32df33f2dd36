/*
 * Runs a full-screen chalkboard. A SurfaceView draws finger strokes into an off-screen bitmap, and
 * a background thread repaints the background image, that bitmap, a toolbar image and the stroke
 * in progress every 50 ms. Toolbar buttons change the shared Paint's colour, width or erase mode
 * and swap button images to show the selection. Shaking the device or choosing the clear menu item
 * replaces the stroke bitmap with an empty one. Save and share run on worker threads that render
 * the board, write it as a JPEG through MediaStore and report back through a main-thread Handler.
 * Touch handling, the render loop and board capture coordinate through one lock in the view, while
 * onResume and onPause start and stop accelerometer listening and the repainting.
 */
package com.teltetec.blackboard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.teltetec.blackboard.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity receives accelerometer events itself through onSensorChanged and onAccuracyChanged
 * below.
 */
public class MainActivity extends Activity implements SensorEventListener {

	/**
	 * One brush serves both the live stroke and the committed strokes; ibtnOnClick changes its
	 * colour, width and transfer mode, so every later stroke picks up the current tool.
	 */
	private Paint mPaint;
	/**
	 * Stroke in progress: touch events build it, draw shows it live, and touch_up commits it and
	 * then resets it.
	 */
	private Path mPath;
	private int pencilWidth = 5;

	/**
	 * Display size in pixels, read once in getWH before MyView is built; the stroke bitmap and the
	 * captured images are created at this size.
	 */
	private int SCREEN_W;
	private int SCREEN_H;

	private MyView myView = null;
	/**
	 * ARGB layer holding all committed strokes; replacing it clears the board while the background
	 * image stays.
	 */
	private Bitmap pathBitmap = null;
	private Bitmap bgBlack = null;
	private Bitmap bgToolBitmap = null;

	/**
	 * True when the screen is narrower than 800 px, which selects the alternative drawable set for
	 * the toolbar buttons.
	 */
	private boolean less800 = false;// 临时的标志

	ImageButton ibtn_clear = null;
	ImageButton ibtn_white = null;
	ImageButton ibtn_green = null;
	ImageButton ibtn_blue = null;
	ImageButton ibtn_purple = null;
	ImageButton ibtn_pink = null;
	ImageButton ibtn_yellow = null;
	ImageButton ibtn_line1 = null;
	ImageButton ibtn_line2 = null;
	ImageButton ibtn_line3 = null;

	/**
	 * Chalk colours that the colour buttons assign to mPaint; all are fully opaque.
	 */
	private final int WHITE = Color.rgb(255, 255, 255);
	private final int BLUE = Color.rgb(187, 232, 243);
	private final int PINK = Color.rgb(250, 149, 181);
	private final int YELLOW = Color.rgb(254, 248, 130);
	private final int GREEN = Color.rgb(173, 250, 179);
	private final int PURPLE = Color.rgb(174, 164, 248);

	// ========================================摇晃清屏
	SensorManager sensorMgr;
	/**
	 * Accelerometer reading from the previous sampled event, compared with the next sample to
	 * detect a shake.
	 */
	private float last_x;
	private float last_y;
	private float last_z;
	/**
	 * Time in ms of the last sampled event; it starts at 0, so the first event is sampled and its
	 * huge interval gives a near-zero speed.
	 */
	private long lastUpdate;
	private float x, y, z;
	/**
	 * Scaled speed above which a shake clears the board; see onSensorChanged for how it is
	 * computed.
	 */
	private static final int SHAKE_THRESHOLD = 1200;
	// ========================================退出标志
	private Boolean isExit = false;
	/**
	 * Timer thread that resets isExit after a first back press; onDestroy cancels it.
	 */
	Timer tExit = new Timer();
	// ========================================标志变量
	private boolean pause = false;
	private final static int DIALOG1_KEY = 0;

	ProgressDialog mypDialog;
	String capturePath;// 拍照存储路径

	/**
	 * Id of the selected width button; it starts on line3 to match the initial stroke width of 5.
	 */
	private int cIbtnLineID = R.id.ibtn_line3;
	/**
	 * Id of the selected colour or eraser button; it starts on white to match the initial paint
	 * colour.
	 */
	private int cIbtnChalkClearID = R.id.ibtn_c_white;
	/**
	 * A click case sets these flags, and ibtnOnClick consumes them right after its switch to
	 * refresh the other buttons' images.
	 */
	private boolean chalkIsChanged = false;
	private boolean lineIsChanged = false;
	private boolean bgIsBlack = true;// 默认为黑色
	private int lines[] = { R.drawable.line3_selected,
			R.drawable.line2_selected, R.drawable.line1_selected };
	private int pencilWidths[] = { 5, 10, 20 };// 笔刷的大小

	private int current_line = 0;
	private int currentPencilWidth = 5;

	boolean availableSDcard = false;
	/**
	 * Message codes for dialogHandler; the numbers 4 to 6 are also used by mHandler's codes, so a
	 * message must go to the handler that defines its code.
	 */
	private final int SHOW_WAIT_DIALOG = 1;
	private final int HIDDEN_WAIT_DIALOG_SUCCESSFUL = 2;
	private final int AVAILABLESDCARD = 3;
	private final int UNAVAILABLESDCARD = 4;
	private final int IS_SHARING = 5;
	private final int HIDDEN_WAIT_DIALOG = 6;

	// 数据初始化
	private void progressDialogInit() {
		// Each call replaces mypDialog with a new cancellable spinner dialog.
		this.mypDialog = new ProgressDialog(this);
		// 实例化
		// 设置进度条风格，风格为圆形
		mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置ProgressDialog 标题
		mypDialog.setTitle("");
		// 设置ProgressDialog 提示信息
		mypDialog.setMessage("...");
		// 设置ProgressDialog 的进度条是否不明确
		mypDialog.setIndeterminate(false);
		// 设置ProgressDialog 是否可以按退回按键取消
		mypDialog.setCancelable(true);
	}

	/**
	 * Dispatches on msg.what. HIDDEN_WAIT_DIALOG_SUCCESSFUL dismisses mypDialog without a null
	 * check, so it expects an earlier SHOW_WAIT_DIALOG, and codes 2 and 3 need msg.obj to hold the
	 * saved path.
	 */
	Handler dialogHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SHOW_WAIT_DIALOG) {
				progressDialogInit();
				mypDialog.show();
			}
			if (msg.what == HIDDEN_WAIT_DIALOG_SUCCESSFUL) {
				mypDialog.dismiss();
				Toast.makeText(
						MainActivity.this,
						getResources().getString(R.string.SAVE_POSITION)
								+ msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				// When arg1 is IS_SHARING, an email share with the saved path from msg.obj follows
				// the save Toast.
				if (msg.arg1 == IS_SHARING) {
					SaveUtil.sendEmail(MainActivity.this, new String[] {},
							"Image Share from BlackBoard App", "Picture Share",
							msg.obj.toString());
				}
			}
			if (msg.what == AVAILABLESDCARD) {
				SaveUtil.sendEmail(MainActivity.this, new String[] {},
						"Image Share from BlackBoard App", "Picture Share",
						msg.obj.toString());
			}
			if (msg.what == UNAVAILABLESDCARD) {
				Toast.makeText(MainActivity.this,
						getResources().getString(R.string.NEED_SD),
						Toast.LENGTH_SHORT).show();
			}
			if (msg.what == HIDDEN_WAIT_DIALOG) {
				if (mypDialog != null) {
					mypDialog.dismiss();
				}
			}
		}
	};

	/**
	 * Codes for mHandler, posted by the save and share worker threads.
	 */
	private static final int SAVE_OK_MSG = 4;

	private static final int NO_SDCARD_MSG = 5;

	private static final int SHARE_MSG = 6;

	/**
	 * It is created on the main thread while the activity is constructed, so its messages run
	 * there. The worker threads use it because Toasts and starting a share must happen on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NO_SDCARD_MSG:
				Toast.makeText(MainActivity.this, getText(R.string.NEED_SD),
						Toast.LENGTH_SHORT).show();
				break;

			case SAVE_OK_MSG:
				// obj carries the file path read from the MediaStore DATA column.
				String filePath = (String) msg.obj;
				Toast.makeText(
						MainActivity.this,
						getText(R.string.save_as_success)
								+ filePath,
						Toast.LENGTH_SHORT).show();
				break;

			case SHARE_MSG:
				// The image URI is passed on to ShareUtil as a string.
				ShareBean bean = (ShareBean) msg.obj;
				ShareUtil.shareAction(MainActivity.this, bean.getSubject(),
						bean.getShareText(), bean.getUri().toString());
				break;
			default:
				break;
			}

		};
	};

	// ================================================广告

	private LinearLayout adLayout;
	/**
	 * Banner created in addToolBar; it is resumed, paused and destroyed along with the activity.
	 */
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout rlt = new RelativeLayout(this);
		setContentView(rlt);

		// Must run before MyView is created, because its constructor sizes the stroke bitmap from
		// SCREEN_W and SCREEN_H.
		getWH();

		myView = new MyView(this);
		// 在RelativeLayout层加了一层surfaceView
		rlt.addView(myView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// Added after the drawing view so the toolbar sits above it in the RelativeLayout and gets
		// touches first.
		addToolBar(rlt);
	}

	/**
	 * Registers for accelerometer updates at UI rate. onResume calls it each time, and onPause
	 * unregisters and drops sensorMgr, so listening lasts only while the activity is in the
	 * foreground.
	 */
	private void sensorInit() {

		sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		boolean supported = sensorMgr.registerListener(this,
				sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);

		// registerListener returns false when no accelerometer is available; shaking then has no
		// effect.
		if (!supported) {
			sensorMgr.unregisterListener(this);
		}
	}

	@Override
	protected void onResume() {

		if (adView != null) {
			adView.resume();
		}
		MobclickAgent.onResume(this);

		super.onResume();
		// Lets the render thread in MyView resume repainting.
		pause = false;
		// 开启服务，监听手机摇晃
		sensorInit();
	}

	// 获取屏幕宽高
	private void getWH() {

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		SCREEN_W = displayMetrics.widthPixels;
		SCREEN_H = displayMetrics.heightPixels;
		// Example: a 720 px wide display sets less800; an 800 px one does not.
		if (SCREEN_W < 800) {
			less800 = true;
		}
	}

	/**
	 * Inflates the toolbar layout, pins it to the top edge, caches its buttons for ibtnOnClick and
	 * the reset methods, and places the banner ad.
	 */
	private void addToolBar(RelativeLayout rlt) {
		// 加入工具栏
		View toolView = View.inflate(this, R.layout.main_activity, null);

		RelativeLayout.LayoutParams rlt_lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlt_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rlt.addView(toolView, rlt_lp);

		ibtn_clear = toolView.findViewById(R.id.ibtn_clear);
		ibtn_white = toolView.findViewById(R.id.ibtn_c_white);
		ibtn_green = toolView.findViewById(R.id.ibtn_c_green);
		ibtn_blue = toolView.findViewById(R.id.ibtn_c_blue);
		ibtn_purple = toolView.findViewById(R.id.ibtn_c_purple);
		ibtn_pink = toolView.findViewById(R.id.ibtn_c_pink);
		ibtn_yellow = toolView.findViewById(R.id.ibtn_c_yellow);
		ibtn_line1 = toolView.findViewById(R.id.ibtn_line1);
		ibtn_line2 = toolView.findViewById(R.id.ibtn_line2);
		ibtn_line3 = toolView.findViewById(R.id.ibtn_line3);

		// AD

		adLayout = findViewById(R.id.ad_layout);

		// adLayout above is looked up through the activity, which finds it only because toolView
		// was already added to the content view.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		adView.setAdSize(AdSize.SMART_BANNER);
		// The unit id and size are set before loadAd, as the Mobile Ads SDK requires.
		adLayout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// 菜单监听
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Save and share start worker threads and return at once; their results arrive later
		// through mHandler.
		switch (item.getItemId()) {

		case R.id.clear:
			clearAll();
			break;

		case R.id.save:
			saveAction();
			break;

		case R.id.share:
			shareAction();
			break;

		case R.id.more:
			more();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// ====================================================== 退出控制
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(this,
						getResources().getString(R.string.AGAIN_EXIT),
						Toast.LENGTH_SHORT).show();
				// A TimerTask can be scheduled only once, so each first press schedules a new one.
				// isExit resets 2000 ms after it, so the two presses must fall within that window.
				tExit.schedule(new TimerTask() {
					@Override
					public void run() {
						isExit = false;
					}
				}, 2000);
			} else {
				finish();
			}
		}
		// Returns false for every key, Back included, so the event is reported as not consumed.
		return false;
	}

	/**
	 * Handles a toolbar button. The case for the clicked id shows its selected image, updates
	 * mPaint and records the id, then the flags after the switch restore the other buttons in the
	 * same group. Example: tapping green after white sets cIbtnChalkClearID to green, and
	 * chalkClearReset turns white back to its short image.
	 */
	public void ibtnOnClick(View v) {

		switch (v.getId()) {
		case R.id.ibtn_clear:
			if (this.less800) {
				ibtn_clear.setBackgroundResource(R.drawable.clear_long);
			} else {
				ibtn_clear.setBackgroundResource(R.drawable.clear_selected);
			}
			this.cIbtnChalkClearID = R.id.ibtn_clear;
			// CLEAR mode makes strokes erase pixels of pathBitmap, uncovering the background, and
			// the 70 px width makes it an eraser. The colour cases do not reset the mode;
			// chalkClearReset does.
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			mPaint.setStrokeWidth(70);
			chalkIsChanged = true;

			break;
		case R.id.ibtn_c_white:
			if (this.less800) {
				ibtn_white.setBackgroundResource(R.drawable.white_long_v);
			} else {
				ibtn_white.setBackgroundResource(R.drawable.white_long);
			}
			mPaint.setColor(WHITE);
			this.cIbtnChalkClearID = R.id.ibtn_c_white;
			// Restores the chosen chalk width, undoing the 70 px eraser width.
			mPaint.setStrokeWidth(currentPencilWidth);
			chalkIsChanged = true;
			break;
		case R.id.ibtn_c_green:
			if (this.less800) {
				ibtn_green.setBackgroundResource(R.drawable.green_long_v);
			} else {
				ibtn_green.setBackgroundResource(R.drawable.green_long);
			}
			mPaint.setColor(GREEN);
			this.cIbtnChalkClearID = R.id.ibtn_c_green;
			mPaint.setStrokeWidth(currentPencilWidth);
			chalkIsChanged = true;
			break;
		case R.id.ibtn_c_blue:
			if (this.less800) {
				ibtn_blue.setBackgroundResource(R.drawable.blue_long_v);
			} else {
				ibtn_blue.setBackgroundResource(R.drawable.blue_long);
			}
			mPaint.setColor(BLUE);
			this.cIbtnChalkClearID = R.id.ibtn_c_blue;
			mPaint.setStrokeWidth(currentPencilWidth);
			chalkIsChanged = true;
			break;
		case R.id.ibtn_c_purple:
			if (this.less800) {
				ibtn_purple.setBackgroundResource(R.drawable.purple_long_v);
			} else {
				ibtn_purple.setBackgroundResource(R.drawable.purple_long);
			}
			mPaint.setColor(PURPLE);
			this.cIbtnChalkClearID = R.id.ibtn_c_purple;
			mPaint.setStrokeWidth(currentPencilWidth);
			chalkIsChanged = true;
			break;
		case R.id.ibtn_c_pink:
			if (this.less800) {
				ibtn_pink.setBackgroundResource(R.drawable.pink_long_v);
			} else {
				ibtn_pink.setBackgroundResource(R.drawable.pink_long);
			}
			mPaint.setColor(PINK);
			this.cIbtnChalkClearID = R.id.ibtn_c_pink;
			mPaint.setStrokeWidth(currentPencilWidth);
			chalkIsChanged = true;
			break;
		case R.id.ibtn_c_yellow:
			if (this.less800) {
				ibtn_yellow.setBackgroundResource(R.drawable.yellow_long_v);
			} else {
				ibtn_yellow.setBackgroundResource(R.drawable.yellow_long);
			}
			mPaint.setColor(YELLOW);
			this.cIbtnChalkClearID = R.id.ibtn_c_yellow;
			mPaint.setStrokeWidth(currentPencilWidth);
			chalkIsChanged = true;
			break;
		// Width buttons set both the live stroke width and currentPencilWidth, which the colour
		// buttons reapply later. With the eraser selected the mode stays CLEAR, so the eraser
		// takes this width until a colour is chosen.
		case R.id.ibtn_line1:
			this.cIbtnLineID = R.id.ibtn_line1;
			ibtn_line1.setBackgroundResource(R.drawable.line1_selected);
			mPaint.setStrokeWidth(25);
			currentPencilWidth = 25;
			lineIsChanged = true;
			break;
		case R.id.ibtn_line2:
			this.cIbtnLineID = R.id.ibtn_line2;
			ibtn_line2.setBackgroundResource(R.drawable.line2_selected);
			mPaint.setStrokeWidth(10);
			currentPencilWidth = 10;
			lineIsChanged = true;
			break;
		case R.id.ibtn_line3:
			this.cIbtnLineID = R.id.ibtn_line3;
			ibtn_line3.setBackgroundResource(R.drawable.line3_selected);
			mPaint.setStrokeWidth(5);
			currentPencilWidth = 5;
			lineIsChanged = true;
			break;
		}

		// Runs after the switch, so the selected id is already recorded and the reset skips the
		// chosen button.
		if (chalkIsChanged) {
			chalkClearReset();
			chalkIsChanged = false;
		}
		if (lineIsChanged) {
			lineReset();
			lineIsChanged = false;
		}
	}

	// ================================================弹出框
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 1 yields a cancellable spinner dialog; any other id returns null.
		ProgressDialog testDialog = new ProgressDialog(this);
		if (id == 1) {
			testDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			testDialog.setTitle("");
			testDialog.setMessage("...");
			testDialog.setIndeterminate(false);
			testDialog.setCancelable(true);
		} else {
			testDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					removeDialog(DIALOG1_KEY);
					return true;
				}
			});
			testDialog = null;
		}
		return testDialog;
	}

	/*
	 * 线的按钮被用户点击时，恢复其原貌，并确保所选按钮为被选状态
	 */
	private void lineReset() {
		// Every width button other than the selected one gets its plain image; the selected one
		// keeps the image set in ibtnOnClick.
		if (this.cIbtnLineID != R.id.ibtn_line1) {
			ibtn_line1.setBackgroundResource(R.drawable.line1);
		}
		if (this.cIbtnLineID != R.id.ibtn_line2) {
			ibtn_line2.setBackgroundResource(R.drawable.line2);
		}
		if (this.cIbtnLineID != R.id.ibtn_line3) {
			ibtn_line3.setBackgroundResource(R.drawable.line3);
		}
	}

	/*
	 * 彩色按钮被用户点击时，恢复其原貌
	 */
	private void chalkClearReset() {
		if (this.cIbtnChalkClearID != R.id.ibtn_clear) {
			// Leaving eraser mode: removing the transfer mode makes later strokes paint colour
			// again.
			mPaint.setXfermode(null);
			if (this.less800) {
				ibtn_clear.setBackgroundResource(R.drawable.clear_short);
			} else {
				ibtn_clear.setBackgroundResource(R.drawable.clear);
			}
		}
		if (this.cIbtnChalkClearID != R.id.ibtn_c_white) {
			if (this.less800) {
				ibtn_white.setBackgroundResource(R.drawable.white_short_v);
			} else {
				ibtn_white.setBackgroundResource(R.drawable.white_short);
			}
		}
		if (this.cIbtnChalkClearID != R.id.ibtn_c_green) {
			if (this.less800) {
				ibtn_green.setBackgroundResource(R.drawable.green_short_v);
			} else {
				ibtn_green.setBackgroundResource(R.drawable.green_short);
			}
		}
		if (this.cIbtnChalkClearID != R.id.ibtn_c_blue) {
			if (this.less800) {
				ibtn_blue.setBackgroundResource(R.drawable.blue_short_v);
			} else {
				ibtn_blue.setBackgroundResource(R.drawable.blue_short);
			}
		}
		if (this.cIbtnChalkClearID != R.id.ibtn_c_purple) {
			if (this.less800) {
				ibtn_purple.setBackgroundResource(R.drawable.purple_short_v);
			} else {
				ibtn_purple.setBackgroundResource(R.drawable.purple_short);
			}
		}
		if (this.cIbtnChalkClearID != R.id.ibtn_c_pink) {
			if (this.less800) {
				ibtn_pink.setBackgroundResource(R.drawable.pink_short_v);
			} else {
				ibtn_pink.setBackgroundResource(R.drawable.pink_short);
			}
		}
		if (this.cIbtnChalkClearID != R.id.ibtn_c_yellow) {
			if (this.less800) {
				ibtn_yellow.setBackgroundResource(R.drawable.yellow_short_v);
			} else {
				ibtn_yellow.setBackgroundResource(R.drawable.yellow_short);
			}
		}
	}

	// 程序暂停
	@Override
	protected void onPause() {

		if (adView != null) {
			adView.pause();
		}
		MobclickAgent.onPause(this);

		super.onPause();
		// Stops the render thread from drawing while the activity is not visible; the thread
		// itself keeps looping until the surface is destroyed.
		pause = true;
		// Dropping the manager makes sensorInit fetch it again on the next resume.
		if (sensorMgr != null) {

			sensorMgr.unregisterListener(this);
			sensorMgr = null;
		}
	}

	@Override
	protected void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}
		// Stops the timer thread, so a pending isExit reset never runs.
		tExit.cancel();

		super.onDestroy();

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Samples at most every 100 ms and treats a large change in the sum of the three axes,
	 * relative to the elapsed time, as a shake.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {

		// 判断是否摇晃
		long curTime = System.currentTimeMillis();
		if ((curTime - lastUpdate) > 100) {
			long diffTime = (curTime - lastUpdate);
			lastUpdate = curTime;
			x = event.values[SensorManager.DATA_X];
			y = event.values[SensorManager.DATA_Y];
			z = event.values[SensorManager.DATA_Z];
			// The division is floating point because the numerator is a float. Example: a change
			// of 15 in x+y+z over 120 ms gives 15 / 120 * 10000 = 1250, above 1200, so the board
			// clears; the same change over 200 ms gives 750 and does not.
			float speed = Math.abs(x + y + z - last_x - last_y - last_z)
					/ diffTime * 10000;
			if (speed > SHAKE_THRESHOLD) {
				clearAll();
			}
			// Stored whether or not a shake fired, so the next sample compares with this one.
			last_x = x;
			last_y = y;
			last_z = z;
		}
	}

	/**
	 * Drawing surface: touch events edit mPath and commit finished strokes into pathBitmap through
	 * tempCanvas, while a thread started in surfaceCreated repaints the surface until
	 * surfaceDestroyed.
	 */
	public class MyView extends SurfaceView implements SurfaceHolder.Callback,
			Runnable {
		/**
		 * Last point added to mPath; touch_move measures movement from it and uses it as the curve
		 * control point.
		 */
		private float mX, mY;
		/**
		 * Minimum movement in px on either axis before a point is added, which filters out touch
		 * jitter.
		 */
		private static final float TOUCH_TOLERANCE = 4;
		private Canvas mainCanvas = null; // 指向"画板"

		/**
		 * Canvas bound to pathBitmap; touch_up draws strokes into it, and setCoverBitmap rebinds
		 * it to a new bitmap.
		 */
		private Canvas tempCanvas = null;

		/**
		 * Loop condition for run; surfaceCreated sets it and surfaceDestroyed clears it.
		 */
		boolean mIsRunning = false; // 记录标记是否启动
		SurfaceHolder mSurfaceHolder = null; // 声明SurfaceHolder对象

		// 使用线程访问画布内容，通过此Object线程锁实现同步
		private Object mCanvasLock = new Object();
		private static final float MINP = 0.25f;
		private static final float MAXP = 0.75f;
		public static final int TIME_IN_FRAME = 5;

		public MyView(Context c) {
			super(c);
			// paint_path_init must run before setCoverBitmap because it creates tempCanvas, which
			// setCoverBitmap binds.
			try {
				paint_path_init();
				setCoverBitmap();
				mSurfaceHolder = getHolder();
				mSurfaceHolder.addCallback(this);
			} catch (Exception e) {
				// Any exception during this setup ends the process.
				System.exit(0);
			}
		}

		/**
		 * Decodes the background and toolbar images that draw uses. surfaceCreated calls it before
		 * starting the render thread, so the first frame has them.
		 */
		private void imageLoad() {
			bgBlack = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.bg_black);
			bgToolBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.bg_toolbar);

		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
		}

		// 新建屏幕大小的路径位图，清空已画内容
		private void setCoverBitmap() {
			// An ARGB_8888 bitmap starts fully transparent, so the new layer shows only the
			// background. At 4 bytes per pixel, a 1080×1920 screen needs about 8 MB.
			pathBitmap = Bitmap.createBitmap(SCREEN_W, SCREEN_H,
					Bitmap.Config.ARGB_8888);
			tempCanvas.setBitmap(pathBitmap);
		}

		// 画笔和路径的初始化赋值
		private void paint_path_init() {
			mPaint = new Paint();
			mPaint.setAlpha(0);// 设置透明度
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);// 防抖
			mPaint.setColor(WHITE);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeJoin(Paint.Join.ROUND);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setStrokeWidth(pencilWidth);
			mPath = new Path();
			tempCanvas = new Canvas();
		}

		// 当ACTION_DOWN时调用，保存当前传入的坐标值
		private void touch_start(float x, float y) {
			// Starts a new stroke at the touch point, discarding any uncommitted path.
			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
		}

		// 根据ACTION_MOVE时的坐标值与mX，mY的最近距离进行更新
		private void touch_move(float x, float y) {
			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				// Curves to the midpoint between the last and new points, with the last point as
				// control, for a smooth line. Example: from (10,10) to (20,14) it curves to
				// (15,12), and (20,14) becomes the new last point.
				mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
				mX = x;
				mY = y;
			}
		}

		// 根据mX，mY的值绘制直线至目的坐标，并将其渲染进Canvas
		private void touch_up() {
			// Ends the stroke at the last accepted point, commits it into pathBitmap and clears
			// mPath so draw no longer shows it as live.
			mPath.lineTo(mX, mY);
			tempCanvas.drawPath(mPath, mPaint);
			mPath.reset();
		}

		// 获取当前触点并判断触点动作
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			// The render thread draws mPath and pathBitmap while holding this lock.
			synchronized (mCanvasLock) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touch_start(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					touch_move(x, y);
					break;
				case MotionEvent.ACTION_UP:
					touch_up();
					break;
				}
			}
			invalidate();
			// 请求重绘
			return true;
		}

		// 重写绘制方法
		@Override
		public void draw(Canvas canvas) {
			
			// Layer order is background, committed strokes, toolbar image, then the live stroke on
			// top; each bitmap is drawn unscaled at the origin.
			canvas.drawBitmap(bgBlack, 0, 0, null);
			
			canvas.drawBitmap(pathBitmap, 0, 0, null);
			
			canvas.drawBitmap(bgToolBitmap, 0, 0, null);
			canvas.drawPath(mPath, mPaint); // 点一下也能画
		}

		// 获得当前的绘图
		public Bitmap getCurrentBitmap() {
			// Holding the lock stops touch events and the render thread from changing mPath or
			// pathBitmap during the capture; the save and share threads call this.
			synchronized (mCanvasLock) {
				// 使用background创建bitmap
				Bitmap saveAsImage = Bitmap.createBitmap(SCREEN_W, SCREEN_H,
						Bitmap.Config.ARGB_8888);
				Canvas saveCanvas = new Canvas();
				saveCanvas.setBitmap(saveAsImage);
				// Reuses draw, so the captured image includes the background, the toolbar image
				// and any stroke in progress.
				draw(saveCanvas);
				return saveAsImage;
			}
		}

		@Override
		public void run() {
			// Repaints about every 50 ms plus drawing time; while pause is set it only sleeps.
			while (mIsRunning) {
				if (!pause) {
					synchronized (mCanvasLock) {
						mainCanvas = mSurfaceHolder.lockCanvas();
						// lockCanvas returns null once the surface is gone, for example when it is
						// destroyed between the mIsRunning check and this call.
						if (mainCanvas != null) {
							draw(mainCanvas);
							mSurfaceHolder.unlockCanvasAndPost(mainCanvas);
						}
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			mIsRunning = true; // 标记为线程已启动
			imageLoad();
			// Starts a new render thread each time the surface is created.
			new Thread(this).start(); // 启动线程
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// run exits after its current iteration.
			mIsRunning = false; // 标记为线程已停止
		}
	}

	/**
	 * Replaces the stroke layer with an empty one, and the old strokes cannot be recovered. Both
	 * the clear menu item and shake detection call it.
	 */
	private void clearAll() {
		if (myView != null) {
			myView.setCoverBitmap();
		}
	}

	/**
	 * 保存图片
	 */
	private void saveAction() {
		// Runs off the UI thread; results reach the UI through mHandler.
		new Thread() {
			public void run() {
				// Renders the board under the view's canvas lock before any storage work.
				Bitmap saveAsImage = myView.getCurrentBitmap();

				String status = Environment.getExternalStorageState();
				// 判断是否存在sd卡
				if (status.equals(Environment.MEDIA_MOUNTED)) {
					// 插入图像

					ContentValues values = new ContentValues(3);
					// The millisecond suffix gives saves made at different moments distinct
					// display names.
					values.put(MediaStore.Images.Media.DISPLAY_NAME,
							"SuperBlackBoard" + System.currentTimeMillis()
									+ ".jpeg");
					values.put(MediaStore.Images.Media.DESCRIPTION,
							"Create by ExampleStudio");
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
					ContentResolver cr = getContentResolver();
					// Creates the MediaStore row first; the JPEG bytes are then written into the
					// stream for that URI.
					Uri uri = cr.insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							values);
					try {
						// 存图片
						OutputStream outStream = cr.openOutputStream(uri);
						try {
							// Quality 100 is the highest JPEG quality; a false return becomes an
							// exception so the catch handles it like any write failure.
							if (!saveAsImage.compress(Bitmap.CompressFormat.JPEG,
									100, outStream)) {
								throw new IOException("JPEG not written");
							}
						} finally {
							// Closes the stream even when compress fails.
							outStream.close();
						}
					} catch (Exception e) {
						Log.e("ExampleStudio", "exception while writing image", e);
						// A failed write saved no image, so no path Toast or share follows.
						uri = null;
					}
					// The DATA column holds the file path shown in the success Toast.
					String[] projection = { MediaStore.Images.Media.DATA };
					// 获得存储路径. The insert returns null when it fails, for example on full storage.
					Cursor cursor = uri == null ? null : cr.query(uri, projection,
							null, null, null);
					// 判断是否成功存储
					if (cursor != null && cursor.moveToFirst()) {
						String filePath = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));

						Message msg = new Message();
						msg.what = SAVE_OK_MSG;
						msg.obj = filePath;
						mHandler.sendMessage(msg);
					}
					if (cursor != null) {
						cursor.close();
					}

					// 最后通知图库更新
					Uri storageUri = Uri.fromFile(Environment
							.getExternalStorageDirectory());
					// Asks the media scanner to scan the external storage root so the gallery picks
					// up the new image. ACTION_MEDIA_MOUNTED is a protected broadcast that apps may
					// not send.
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, storageUri));
				} else {
					// Storage is not mounted, so no file is written and only a Toast appears.
					mHandler.sendEmptyMessage(NO_SDCARD_MSG);
				}
			}
		}.start();
	}

	/**
	 * 分享
	 */
	private void shareAction() {
		// Repeats saveAction's steps, then posts a share message carrying the new image's URI.
		new Thread() {
			public void run() {
				Bitmap saveAsImage = myView.getCurrentBitmap();
				String status = Environment.getExternalStorageState();

				// 判断是否存在sd卡
				if (status.equals(Environment.MEDIA_MOUNTED)) {
					// 插入图像

					ContentValues values = new ContentValues(3);
					values.put(MediaStore.Images.Media.DISPLAY_NAME,
							"SuperBlackBoard" + System.currentTimeMillis()
									+ ".jpeg");
					values.put(MediaStore.Images.Media.DESCRIPTION,
							"Create by ExampleStudio");
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
					ContentResolver cr = getContentResolver();
					Uri uri = cr.insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							values);
					try {
						// 存图片
						OutputStream outStream = cr.openOutputStream(uri);
						try {
							if (!saveAsImage.compress(Bitmap.CompressFormat.JPEG,
									100, outStream)) {
								throw new IOException("JPEG not written");
							}
						} finally {
							outStream.close();
						}
					} catch (Exception e) {
						Log.e("ExampleStudio", "exception while writing image", e);
						// A failed write saved no image, so no path Toast or share follows.
						uri = null;
					}
					String[] projection = { MediaStore.Images.Media.DATA };
					// 获得存储路径. The insert returns null when it fails, for example on full storage.
					Cursor cursor = uri == null ? null : cr.query(uri, projection,
							null, null, null);
					// 判断是否成功存储
					if (cursor != null && cursor.moveToFirst()) {
						String filePath = cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));

						Message msg = new Message();
						msg.what = SAVE_OK_MSG;
						msg.obj = filePath;
						mHandler.sendMessage(msg);
					}
					if (cursor != null) {
						cursor.close();
					}

					// 最后通知图库更新
					Uri storageUri = Uri.fromFile(Environment
							.getExternalStorageDirectory());
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, storageUri));

					// Sharing starts only when the insert returned a URI and the JPEG was written
					// into it. The save Toast above is posted first.
					if (uri != null) {
						// Resources are read on the worker thread; the share itself starts in
						// mHandler on the UI thread.
						String subject = getResources().getText(
								R.string.share_subject).toString();
						String shareText = getResources().getText(
								R.string.share_msg).toString();
						ShareBean shareBean = new ShareBean();
						shareBean.setSubject(subject);
						shareBean.setShareText(shareText);
						shareBean.setUri(uri);
						Message msg = new Message();
						msg.what = SHARE_MSG;
						msg.obj = shareBean;
						mHandler.sendMessage(msg);
					}

				} else {
					mHandler.sendEmptyMessage(NO_SDCARD_MSG);
				}
			}
		}.start();
	}

	/**
	 * 更多
	 */
	private void more() {
		// Opens a store search through the market: scheme; if no app handles it, the exception is
		// swallowed and nothing visible happens.
		try {
			Uri uri = Uri.parse("market://search?q=pub:\"ExampleStudio\"");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} catch (Exception e) {
		}
	}

	/**
	 * Carries the subject, text and image URI from the share thread to mHandler in Message.obj.
	 */
	private class ShareBean {
		private String subject;
		private String shareText;
		private Uri uri;

		String getSubject() {
			return subject;
		}

		void setSubject(String subject) {
			this.subject = subject;
		}

		String getShareText() {
			return shareText;
		}

		void setShareText(String shareText) {
			this.shareText = shareText;
		}

		Uri getUri() {
			return uri;
		}

		void setUri(Uri uri) {
			this.uri = uri;
		}

	}
}
