/*
 * Hosts the Unity player and connects it to QuickSDK for login, role reporting, payment, account
 * switching and exit. On create, it checks a stored privacy-consent flag: without consent it shows
 * the privacy dialog, and with consent it runs a one-time permission step before initializing the
 * SDK. SDK callbacks registered in initQkNotifiers chain the flow: init success triggers login,
 * and login, logout and switch results are sent to the Unity object "Driver" through
 * UnitySendMessage. Every Android lifecycle call is forwarded to both the SDK and the UnityPlayer,
 * while input events are passed to the player.
 */
package com.unity3d.player;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{


	private Activity activity;
	/**
	 * Passed to QuickSDK.setIsLandScape in StartInitQuickSDk, which runs before SDK init.
	 */
	boolean isLandscape = true;
	Dialog dialog,noticeDialog;
	/**
	 * Request code for the permission request; onRequestPermissionsResult ignores results carrying
	 * any other code.
	 */
	int REQUESTCODE = 100;
	String TAG = "UnitySDK";


	/**
	 * -1 means no age has been received; it is set only by the real-name query inside the login
	 * callback and read by the logout callback.
	 */
	int playerAge = -1; //保存用户年龄，注销时小于18岁的用户会结束Activity

	protected UnityPlayer mUnityPlayer;

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested before any content view is set, as Android requires.
		// The command line is then written back into the intent before the UnityPlayer is
		// constructed.
		super.onCreate(savedInstanceState);

		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
		getIntent().putExtra("unity", cmdLine);
		mUnityPlayer = new UnityPlayer(this, this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		PravicyCheck();
	}

	/**
	 * Consent is stored under key "AGREE" in preferences "file". Only onClickAgree sets it, so
	 * until the user agrees, every launch shows the privacy dialog instead of reaching
	 * StartInitRights.
	 */
	public void PravicyCheck()
	{
		SharedPreferences sp = getSharedPreferences("file",Activity.MODE_PRIVATE);

		boolean agreed = sp.getBoolean("AGREE", false);

		if(!agreed)
		{
			Log.d(TAG, "PravicyCheck: showPrivacy");
			showPrivacy("privacy.txt");
		}
		else
		{
			Log.d(TAG, "PravicyCheck: StartInitRights");
			StartInitRights();
		}
	}

	/**
	 * Shows a non-cancelable explanation dialog sized from the screen metrics; for example,
	 * 1080x1920 pixels gives 864x960. The dialog is kept in noticeDialog so
	 * onRequestPermissionsResult can dismiss it once the user answers the system prompt.
	 */
	public void showRights()
	{
		View inflate = LayoutInflater.from(this).inflate(R.layout.notice_layout, null);
		TextView tv_title;
		TextView tv_content;
		tv_title = inflate.findViewById(R.id.notice_title);
		tv_content = inflate.findViewById(R.id.notice_content);
		tv_title.setText("电话以及存储权限使用说明");
		tv_content.setText("用于存储或者读取您的账号等信息和游戏更新使用。");
		noticeDialog = new AlertDialog.Builder(this).setView(inflate).show();

		DisplayMetrics dm = new DisplayMetrics();
		//获取屏幕分辨率
		UnityPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		WindowManager.LayoutParams params = noticeDialog.getWindow().getAttributes();
		params.width = dm.widthPixels * 4 / 5;
		params.height = dm.heightPixels * 1 / 2;
		noticeDialog.setCancelable(false);
		noticeDialog.getWindow().setAttributes(params);
		noticeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	/**
	 * The dialog is non-cancelable, so it closes only through onClickAgree, which dismisses it, or
	 * onClickDisagree, which ends the process. Text comes from the named asset and is sized like
	 * showRights, at 4/5 of the width and 1/2 of the height.
	 */
	public void showPrivacy(String name)
	{
		String notice = initssets(name);
		View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
		TextView tv_title;
		TextView tv_content;
		tv_title = inflate.findViewById(R.id.tv_title);
		tv_content = inflate.findViewById(R.id.tv_content);
		tv_title.setText("隐私政策授权提示");
		tv_content.setText(notice);
		dialog = new AlertDialog.Builder(this).setView(inflate).show();

		DisplayMetrics dm = new DisplayMetrics();
		//获取屏幕分辨率
		UnityPlayerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = dm.widthPixels * 4 / 5;
		params.height = dm.heightPixels * 1 / 2;
		dialog.setCancelable(false);
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

	}

	/**
	 * Returns null when the asset cannot be opened or read, because the exception is only printed;
	 * the stream is closed by try-with-resources either way.
	 */
	public String initssets(String name)
	{

		String value = null;
		AssetManager assets = getAssets();
		try (InputStream open = assets.open(name))
		{
			value = getString(open);

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return value;

	}

	/**
	 * Decodes as UTF-8 line by line and adds "\n" after every line, so "a\r\nb" becomes "a\nb\n"
	 * and an empty stream gives "". Read errors are printed, and whatever was read up to that
	 * point is returned.
	 */
	public static String getString(InputStream file)
	{
		InputStreamReader isr = null;
		try
		{
			isr = new InputStreamReader(file, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		BufferedReader br = new BufferedReader(isr);
		String str;
		StringBuffer sb = new StringBuffer("");
		try
		{
			while ((str = br.readLine()) != null)
			{
				sb.append(str);
				sb.append("\n");
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Only dismisses the dialog and stores the flag asynchronously with apply; it does not call
	 * StartInitRights itself.
	 */
	public void onClickAgree(View view)
	{
		dialog.dismiss();
		getSharedPreferences("file", MODE_PRIVATE).edit().putBoolean("AGREE", true).apply();
	}

	public void onClickDisagree(View view)
	{
		System.exit(0);
	}


	/**
	 * The first-start flag is consumed on every call, so only the very first call after install
	 * can reach the permission check; later calls, including through SdkLogin, go straight to SDK
	 * init. When the permissions are missing, the notice dialog is shown before the system request
	 * so that the result handler has a dialog to dismiss.
	 */
	public void StartInitRights()
	{
		boolean isFirstStart = GetIsFirstStart();
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD || !isFirstStart)
		{
			StartInitQuickSDk();
			return;
		}
		try
		{
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
			{
				Log.d(TAG, "StartInitRights: 222222222222222222222");
				StartInitQuickSDk();
			}
			else
			{
				showRights();
				Log.d(TAG, "StartInitRights: 111111111111111");
				ActivityCompat.requestPermissions(this,  new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE);
			}
		}
		catch (Exception e)
		{
			Log.d(TAG, "StartInitRights: 333333333333333");
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE);
		}
	}


	/**
	 * Reads "isfer" from preferences "is", defaulting to true, and writes false synchronously with
	 * commit the first time. As a result, it returns true exactly once per fresh data set.
	 */
	private boolean GetIsFirstStart()
	{
		SharedPreferences sp =  getSharedPreferences("is",MODE_PRIVATE);
		boolean isFirstStart = sp.getBoolean("isfer",true);
		if(isFirstStart)
		{
			SharedPreferences.Editor edit = sp.edit();
			edit.putBoolean("isfer",false);
			edit.commit();
		}
		Log.d(TAG, "GetIsFirstStart: isFirstStart = " + isFirstStart);
		return isFirstStart;
	}


	/**
	 * Callbacks are registered before Sdk.init so the init result has a listener, and Sdk.onCreate
	 * must follow init. The activity field assigned here is what the login callback later uses for
	 * runOnUiThread.
	 */
	public void StartInitQuickSDk()
	{

		//设置启动横竖屏,默认true横屏
		QuickSDK.getInstance().setIsLandScape(isLandscape);
		//初始化回调
		initQkNotifiers();
		//初始化Sdk；
		Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
		//在init之后调用
		Sdk.getInstance().onCreate(this);
		activity = this;
	}

	//申请回调接口
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{

		// Grant results belong to the two permissions in the order they were requested, phone
		// state first and then storage.
		if (requestCode != REQUESTCODE)
		{
			return;
		}
		// Only the first result is read; a cancelled request (no results) counts as denied. Both
		// branches dismiss the notice and start the SDK, so init proceeds either way.
		if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			noticeDialog.dismiss();
			StartInitQuickSDk();
		}
		else
		{
			noticeDialog.dismiss();
			StartInitQuickSDk();
		}
	}

	/**
	 * Public entry that re-runs the permission and init step; because the first-start flag is
	 * already consumed, it normally initializes the SDK directly.
	 */
	public void SdkLogin(){
		StartInitRights();
	}

	/**
	 * isCreateRole is set by a substring match, so "createRole" as well as "xcreateRoleY" both
	 * mark a new role; all other dataType values report an existing role. Gender, power,
	 * profession and party fields are sent as fixed values instead of coming from the parameters.
	 */
	public void UpdateRoleInfo(String dataType, String gameRoleID, String gameRoleName, String gameUserLevel,
							   String serverID, String serverName, String gameBalance, String vipLevel, String roleFactionName,String createRoleTime,String dataTypeTest) {
		boolean isCreateRole=false;
		if(dataType.contains("createRole"))
		{
			isCreateRole = true;
			Log.d(TAG, "UpdateRoleInfo: createRole");
		}

		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		//角色所在的服务器ID，游戏中必填
		gameRoleInfo.setServerID(serverID);
		//角色所在的服务器，游戏中必填
		gameRoleInfo.setServerName(serverName);
		//当前登录的玩家角色名，必须为String类型，若无，则设置为"游戏角色角色名"，游戏中必填
		gameRoleInfo.setGameRoleName(gameRoleName);
		//当前登录的玩家角色ID，必须为String类型，若无，则设置为"游戏角色角色ID"，游戏中必填
		gameRoleInfo.setGameRoleID(gameRoleID);
		//当前登录的玩家角色性别
		gameRoleInfo.setGameRoleGender("男");
		//当前登录的玩家角色战力
		gameRoleInfo.setGameRolePower("0");
		//玩家游戏帮派名
		gameRoleInfo.setPartyName(roleFactionName);
		//当前角色的职业名称
		gameRoleInfo.setProfession("0");
		//当前角色的职业ID
		gameRoleInfo.setProfessionId("0");
		//当前玩家游戏帮派ID
		gameRoleInfo.setPartyId("0");
		//所属帮派角色ID
		gameRoleInfo.setPartyRoleId("0");
		//所属帮派角色名称
		gameRoleInfo.setPartyRoleName("0");

		//玩家的游戏好友关系
		gameRoleInfo.setFriendlist("无");
		//当前游戏角色等级
		gameRoleInfo.setGameUserLevel(gameUserLevel);
		gameRoleInfo.setVipLevel(vipLevel);
		//当前游戏角色所拥有的游戏币余额
		gameRoleInfo.setGameBalance(gameBalance);
		//角色创建时间
		gameRoleInfo.setRoleCreateTime(createRoleTime);
		//isCreateRole为true时表示创建角色
		User.getInstance().setGameRoleInfo(this, gameRoleInfo, isCreateRole);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass runs first, and then the same result is forwarded to the SDK.
		super.onActivityResult(requestCode, resultCode, data);
		//部分渠道需要接收回调回来的data
		Sdk.getInstance().onActivityResult(this,requestCode, resultCode, data);
	}


	/**
	 * When the SDK shows its own exit dialog, exit is called at once; otherwise a local confirm
	 * dialog gates it. In both cases, the activity finishes only in ExitNotifier.onSuccess.
	 */
	private void exit() {
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Log.d(TAG, "exit: with exitTips");
			Sdk.getInstance().exit(this);
		} else {
			new AlertDialog.Builder(this).setTitle("退出").setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.d(TAG, "exit: no exitTips");
							Sdk.getInstance().exit(UnityPlayerActivity.this);
						}
					}).setNegativeButton("取消", null).show();

		}
	}


	/**
	 * Role data is rebuilt from the parameters for each purchase. The order ID is the current time
	 * in milliseconds, so two calls in the same millisecond share an ID. productNum and
	 * productInfo are not passed on, and the count is always 1.
	 */
	public void pay(String goodID, String amount, String goodsName, String extrasParams, String productNum, String productInfo, String gameRoleID, String gameRoleName, String gameRoleLv, String gameServerID, String gameVipLevel, String createRoleTime ) {



		GameRoleInfo roleinfo = new GameRoleInfo();
		//角色所在的服务器ID，游戏中必填
		roleinfo.setServerID(gameServerID);
		//角色所在的服务器
		roleinfo.setServerName(gameServerID);
		//当前登录的玩家角色名，必须为String类型，若无，则设置为"游戏角色名"
		roleinfo.setGameRoleName(gameRoleName);
		//当前登录的玩家角色ID，必须为String类型，若无，则设置为"游戏角色ID"
		roleinfo.setGameRoleID(gameRoleID);
		//当前角色的游戏等级
		roleinfo.setGameUserLevel(gameRoleLv);
		//玩家游戏帮派名
		roleinfo.setPartyName("");
		//当前角色所拥有的游戏币余额
		roleinfo.setGameBalance("");
		//玩家vip等级
		roleinfo.setVipLevel(gameVipLevel);
		//角色创建时间
		roleinfo.setRoleCreateTime(createRoleTime);

		OrderInfo orderinfo = new OrderInfo();

		//游戏订单号，以当前时间戳生成
		orderinfo.setCpOrderID(String.valueOf(System.currentTimeMillis()));
		//商品名
		orderinfo.setGoodsName(goodsName);
		//购买数量
		orderinfo.setCount(1);
		//商品价格，四舍五入只保留两位小数
		double cents=Math.round(Double.valueOf(amount) * 100) +0.00;
		// Double.valueOf throws NumberFormatException on non-numeric text. Math.round rounds half
		// up in cents, for example "12.345" becomes 1234.5, then 1235, then 12.35, and the
		// multiply by 0.01 leaves the usual binary floating-point error.
		orderinfo.setAmount(cents*0.01);
		//商品ID
		orderinfo.setGoodsID(goodID);
		//游戏透传参数
		orderinfo.setExtrasParams(extrasParams);
		//商品描述
		orderinfo.setGoodsDesc(goodsName);

		Payment.getInstance().pay(this, orderinfo, roleinfo);
	}


	// 初始化回调
	private void initQkNotifiers() {
		// 设置各渠道状态回调
		QuickSDK.getInstance()
				.setInitNotifier(new InitNotifier() {
					// Init success starts login immediately; init failure is only logged, so login
					// never begins in that case.
					@Override
					public void onSuccess() {
						Log.i(TAG, "onSuccess: Init sdk success");
						// 初始化完成后登录
						User.getInstance().login(UnityPlayerActivity.this);
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.e(TAG, "onFailed: SDK Init error! " + code);
					}
				})
				.setLoginNotifier(new LoginNotifier() {
					// The Unity message is "0,uid,token,0,0". When the real-name query is
					// supported, it is sent only if realName or resumeGame is true. A missing key
					// in the query result raises JSONException, which is logged, so nothing is
					// sent. playerAge keeps any value parsed before the failing key.
					@Override
					public void onSuccess(final UserInfo user) {
						Log.d(TAG, "login onSuccess: ");
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(Extend.getInstance().isFunctionSupported(105)){//是否支持防沉迷查询实名接口
									Extend.getInstance().callFunctionWithParamsCallBack(activity, 105,
											new BaseCallBack(){
												@Override
												public void onSuccess(Object... results) {
													if(results != null && results.length > 0){
														JSONObject jsonObject = (JSONObject) results[0];
														Log.d("json","=========="+jsonObject.toString());
														try {
															String uid = jsonObject.getString("uid");//uid
															playerAge = jsonObject.getInt("age"); //保存年龄
															boolean realName = jsonObject.getBoolean("realName");//realName标识是否已经实名
															boolean resumeGame = jsonObject.getBoolean("resumeGame");//resumeGame标识是否允许继续游戏
															String other = jsonObject.getString("other");//other扩展字段
															if (realName || resumeGame) {//只有实名或允许继续游戏的用户才通知登录成功

																Log.d(TAG, "onSuccess: "+user);
																String loginResp = "0," + user.getUID() + "," + user.getToken()+",0,0";
																UnityPlayer.UnitySendMessage("Driver", "onLoginSuccess", loginResp);
																Log.d(TAG, "onSuccess msg: "+loginResp);
															}
														} catch (JSONException e) {
															Log.e(TAG, "onSuccess: "+e);
														}
													}
												}

												@Override
												public void onFailed(Object... results) {
													Log.e(TAG, "onFailed: ");
												}
											});

								}else{//不支持防沉迷查询实名接口，直接登录
									Log.d(TAG, "1 onSuccess: "+user);
									String loginResp = "0," + user.getUID() + "," + user.getToken()+",0,0";
									UnityPlayer.UnitySendMessage("Driver", "onLoginSuccess", loginResp);
									Log.d(TAG, "1 onSuccess msg: "+loginResp);
								}
							}
						});

					}

					@Override
					public void onCancel() {
						Log.w(TAG, "onCancel: ");
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.e(TAG, "onFailed: Player Login error! " + code);
					}
				})
				.setLogoutNotifier(new LogoutNotifier() {
					// The range is exclusive: an age of 17 finishes the activity, while 18, 0 or
					// the default -1 take the relogin path. That path first tells Unity to clear
					// the account with an empty SwichAccountResp and then opens login again.
					@Override
					public void onSuccess() {
						if(playerAge > 0 && playerAge < 18) {
							UnityPlayerActivity.this.finish(); //未成年用户注销时结束Activity
						} else {
							Log.d(TAG, "setLogoutNotifier onSuccess: ");
							UnityPlayer.UnitySendMessage("Driver", "SwichAccountResp", "");
							Log.d(TAG, "setLogoutNotifier onSuccess: end");
							User.getInstance().login(UnityPlayerActivity.this);
						}
					}

					// 注销失败回调
					@Override
					public void onFailed(String code, String msg) {
						Log.e(TAG, "注销失败:" + code);
					}
				})
				.setSwitchAccountNotifier(new SwitchAccountNotifier() {

					@Override
					public void onSuccess(UserInfo user) {

						// A null user is ignored without notifying Unity; otherwise, Unity
						// receives the clear message first and then the same login string format
						// as a normal login.
						if (user != null) {

							Log.e(TAG, "切换账号成功\n\r" + "UserID:  " + user.getUID() + "\n\r"
									+ "UserName:  " + user.getUserName() + "\n\r" + "Token:  "
									+ user.getToken());

								UnityPlayer.UnitySendMessage("Driver", "SwichAccountResp", "");
								String loginResp = "0," + user.getUID() + "," + user.getToken() + ",0,0";
								UnityPlayer.UnitySendMessage("Driver", "onLoginSuccess", loginResp);
						}
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.e(TAG, "切换账号失败:" + code);
					}

					@Override
					public void onCancel() {
						Log.d(TAG, "取消切换账号");
					}
				})
				.setPayNotifier(new PayNotifier() {
					// Payment results are only logged and never sent to Unity.
					@Override
					public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
						Log.d(TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
					}

					@Override
					public void onCancel(String cpOrderID) {
						Log.d(TAG, "支付取消，cpOrderID:" + cpOrderID);
					}

					@Override
					public void onFailed(String cpOrderID, String msg, String extrasParams) {
						Log.e(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + msg);
					}
				}).setExitNotifier(new ExitNotifier() {

					// 退出游戏时结束Activity
					@Override
					public void onSuccess() {
						UnityPlayerActivity.this.finish();
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.d(TAG, "退出失败：" + code);
					}


				});
	}


	/**
	 * Moves the task to the background instead of finishing, so the activity survives the Unity
	 * unload.
	 */
	@Override public void onUnityPlayerUnloaded() {
		moveTaskToBack(true);
	}

	@Override public void onUnityPlayerQuitted() {
	}

	/**
	 * setIntent makes later getIntent calls return this intent. The intent is then passed to both
	 * the UnityPlayer and the SDK.
	 */
	@Override protected void onNewIntent(Intent intent)
	{
		// Keep the latest intent available to the client
		setIntent(intent);
		mUnityPlayer.newIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// The Unity player is destroyed before the superclass call, and the SDK is notified last.
		mUnityPlayer.destroy();
		super.onDestroy();
		Sdk.getInstance().onDestroy(this);
	}

	// Pause Unity
	@Override protected void onStop()
	{
		// Unity pauses here only when resizable windows are allowed; otherwise onPause handles it.
		// Exactly one of the two pairs, onStop/onStart or onPause/onResume, drives pause and
		// resume.
		super.onStop();
		Sdk.getInstance().onStop(this);

		if (!MultiWindowSupport.getAllowResizableWindow(this)) return;
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override protected void onStart()
	{
		// Mirrors onStop: Unity resumes here only in the resizable-window case.
		super.onStart();
		Sdk.getInstance().onStart(this);

		if (!MultiWindowSupport.getAllowResizableWindow(this))return;
		mUnityPlayer.resume();
	}

	@Override protected void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(this);
	}

	@Override protected void onPause()
	{
		// Pauses Unity only when resizable windows are not allowed, because in multi-window mode
		// the activity can be paused while still visible.
		super.onPause();
		Sdk.getInstance().onPause(this);

		if (MultiWindowSupport.getAllowResizableWindow(this)) return;
		mUnityPlayer.pause();
	}

	@Override protected void onResume()
	{
		// Mirrors onPause: Unity resumes here only when resizable windows are not allowed.
		super.onResume();
		Sdk.getInstance().onResume(this);

		if (MultiWindowSupport.getAllowResizableWindow(this))return;
		mUnityPlayer.resume();
	}

	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	/**
	 * Of all trim levels, only TRIM_MEMORY_RUNNING_CRITICAL is forwarded as low memory to Unity.
	 */
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		if(level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean dispatchKeyEvent(KeyEvent event) { if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event); return super.dispatchKeyEvent(event);}
	/**
	 * Every key release goes to Unity, and Unity's return value decides whether the event counts
	 * as handled.
	 */
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	/**
	 * Back starts the exit flow, but the event is still injected into Unity afterward, so Unity
	 * sees the back press too.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//返回键弹出退出界面，确认退出后在exit回调中结束游戏
			exit();
		}

		return mUnityPlayer.injectEvent(event);
	}
	@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	/**
	 * Returns the argument unchanged; subclasses can override this to change the "unity" intent
	 * extra before the player is created.
	 */
	protected String updateUnityCommandLineArguments(String cmdLine)
	{
		return cmdLine;
	}

	/**
	 * Returns "" when no user is logged in, so callers never receive null for a missing user.
	 */
	public String GetUid(){
		UserInfo user = User.getInstance().getUserInfo();
		return user == null ? "" : user.getUID();
	}
}
