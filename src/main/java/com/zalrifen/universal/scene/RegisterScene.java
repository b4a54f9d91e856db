/*
 * Runs the registration screen: init fills the name and password fields with random values until
 * the saved TIMES flag reads "two", picks a random base avatar index and selects male. onClick
 * checks the name and password with getWordCount and isWithType, then starts
 * RegisterProgressBarAsyncTask with the face ID, gender, name, password, city and device ID. Other
 * buttons open the agreement page or switch gender through reSetTitle, which derives wFaceID from
 * baseFaceID. The checked name and password are kept in the static idMsg and passwordMsg, and the
 * password is also copied to MainActivity.pwd.
 */
package com.zalrifen.universal.scene;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.async.RegisterProgressBarAsyncTask;
import com.zalrifen.universal.res.ResGCMgr;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.MyTools;
import com.zalrifen.universal.utils.NetUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册场景
 * 
 */
public class RegisterScene extends SceneAdapter implements View.OnClickListener {

	/**
	 * Bit flags for isWithType, combined with |; for example, CHN | NUM | ENG is 7.
	 */
	static final int TEXT_TYPE_NULL = 0;
	static final int TEXT_TYPE_NUM = 1;
	static final int TEXT_TYPE_CHN = 2;
	static final int TEXT_TYPE_ENG = 4;
	public EditText name;
	public EditText password;
	public EditText repassword;
	public ImageView register;
	public ImageView textregister;
	public ImageView find_password;

	public ImageView boy;
	public ImageView boytitle;
	public ImageView girl;
	public ImageView girltitle;

	/**
	 * 1 for male and 2 for female; set by the gender buttons and sent with the registration.
	 */
	private byte cbGender;
	/**
	 * Random avatar index chosen in init; reSetTitle derives wFaceID from it.
	 */
	private short baseFaceID;
	private short wFaceID;
	/**
	 * City sent with the registration, read from a string resource in init.
	 */
	public static String uCity;

	public static String idMsg;
	public static String passwordMsg;

	public RegisterScene(int id, Activity act) {
		super(id, R.layout.register, act);
	}
	
	@Override
	public void release() {
		ResGCMgr.ReleaseOprea(act.findViewById(R.id.rl_register));
	}

	@Override
	public void viewScale() {
		ResViewMgr.viewScaleOprea(act.findViewById(R.id.rl_register),false);
	}
	
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.register_tyyhxy) {// REGISTER
			if (!NetUtil.netIsAvailable()) {
				DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
			} else {
				String uDevice= DeviceInfo.getDeviceId();
				uDevice= "M"+uDevice;
				
				// Spaces are stripped from all three fields before any check.
				String uName = name.getText().toString().replaceAll(" ", "");
				String uPassword = password.getText().toString().replaceAll(" ", "");
				String rePassword = repassword.getText().toString().replaceAll(" ", "");
				int uNameLength = getWordCount(uName);

				// Both patterns must match the whole password, so it needs at least one letter and
				// at least one digit: "abc123" passes, "abcdef" fails.
				Pattern p_letter = Pattern.compile(".*[a-zA-Z]+.*");
				Matcher m_letter = p_letter.matcher(uPassword);
				Pattern p_num = Pattern.compile(".*[0-9]+.*");
				Matcher m_num = p_num.matcher(uPassword);

				// Checks run in order: empty fields, the letter-and-digit rule, name length, name
				// characters, password characters, both password lengths, then equality; the first
				// failure shows its dialog.
				if ((uName.length() == 0) || (uPassword.length() == 0) || (rePassword.length() == 0)) {
					DialogUtil.showRegisterDia(R.string.register_fail_info_erro);
				} else if (m_letter.matches() && m_num.matches()) {
					// Length comes from getWordCount, so a Chinese character counts as two: 2 to 6
					// Chinese characters, or 4 to 12 letters and digits.
					if (uNameLength < 4 || uNameLength > 12) {
						DialogUtil.showRegisterDia(R.string.register_fail_username_length);
					} else if (!this.isWithType(uName, TEXT_TYPE_CHN | TEXT_TYPE_NUM | TEXT_TYPE_ENG)) {
						DialogUtil.showRegisterDia(R.string.register_fail_username_type_0);
					} else if (!this.isWithType(uPassword, TEXT_TYPE_NUM | TEXT_TYPE_ENG)) {
						DialogUtil.showRegisterDia(R.string.register_fail_username_type_1);
					} else if (uPassword.length() < 4) {
						DialogUtil.showRegisterDia(R.string.register_fail_password_length);
					} else if (rePassword.length() < 4) {
						DialogUtil.showRegisterDia(R.string.register_fail_password_length);
					} else if (!uPassword.equals(rePassword)) {
						DialogUtil.showRegisterDia(R.string.register_fail_password_diffrent);
					} else {
						idMsg = name.getText().toString().trim().replaceAll(" ", "");
						passwordMsg = password.getText().toString().replaceAll(" ", "");
					MainActivity.pwd = passwordMsg;
					// The face ID is sent one higher than wFaceID; for example, baseFaceID 3 as
					// female gives 23 and sends 24.
					RegisterProgressBarAsyncTask task = new RegisterProgressBarAsyncTask(SceneMgr.getInstance().getCurScene().getAct(),
							(short) (wFaceID + 1), cbGender, idMsg, passwordMsg, uCity, uDevice);
					task.execute(0);
				}
			} else {
					DialogUtil.showRegisterDia(R.string.register_letter_num_error);
				}
			}

		} else if (viewId == R.id.textregister) {
			if (!NetUtil.netIsAvailable()) {
				DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
			} else {
				MyTools.openHttpWeb(SceneMgr.getInstance().getCurScene().getAct(), "http://www.game-portal.example/Agreement.html");
			}

		} else if (viewId == R.id.boy
				|| viewId == R.id.boytitle) { // 点击选择男头像
			if (!NetUtil.netIsAvailable()) {
				DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
			} else {
				// Gender buttons also need a network; reSetTitle then updates the highlights and
				// wFaceID.
				cbGender = 1;
				reSetTitle();
			}
		} else if (viewId == R.id.girl
				|| viewId == R.id.girltitle) { // 点击选择女头像
			if (!NetUtil.netIsAvailable()) {
				DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
			} else {
				cbGender = 2;
				reSetTitle();
			}
		}
	}

	@Override
	public void init() {
		// 输入框：账号、密码、确认密码
		this.name = (EditText) act.findViewById(R.id.name);
		this.password = (EditText) act.findViewById(R.id.register_password);
		this.repassword = (EditText) act.findViewById(R.id.passwordagain);
		// 首次注册时预填随机账号和密码
		if (!MyTools.loadRMS(Config.rmsName, "TIMES").equals("two")) {
			StringBuffer randomName = new StringBuffer();
			// The name is letterCount characters drawn from codes 97 to 122 (ASCII a to z),
			// followed by a number.
			int letterCount = MyTools.getRan(3, 6);
			for (int i = 0; i < letterCount; i++) {
				randomName.append((char) MyTools.getRan(97, 122));

			}
			// numberBound is 10 to the power of 9 minus letterCount; for example, 4 letters give
			// 100000, which is passed to getRan as the bound for the appended number.
			int numberBound = 1;
			for (int i = 0; i < 9 - letterCount; i++) {

				numberBound *= 10;
			}
			randomName.append(MyTools.getRan(numberBound));
			name.setText(randomName.toString());
			StringBuffer randomPassword = new StringBuffer();
			// The password is three such letters plus a number from getRan(1000, 9999), so it
			// meets the letter-and-digit rule; it fills both password fields.
			for (int i = 0; i < 3; i++) {
				randomPassword.append((char) MyTools.getRan(97, 122));

			}
			randomPassword.append(MyTools.getRan(1000, 9999) + "");
			String passwordText = randomPassword.toString();
			password.setText(passwordText);
			repassword.setText(passwordText);
		}
		// 图片按钮:注册
		this.register = (ImageView) act.findViewById(R.id.register_tyyhxy);
		// 图片按钮:注册须知
		this.textregister = (ImageView) act.findViewById(R.id.textregister);

		// 男
		this.boy = (ImageView) act.findViewById(R.id.boy);
		this.boytitle = (ImageView) act.findViewById(R.id.boytitle);
		// 女
		this.girl = (ImageView) act.findViewById(R.id.girl);
		this.girltitle = (ImageView) act.findViewById(R.id.girltitle);

		// Male is selected first. baseFaceID picks the base avatar, and its index is shared by the
		// boy and girl images.
		cbGender = 1;// 默认是男
		baseFaceID = (short) MyTools.getRan(0, 8);
		wFaceID = baseFaceID;
		// Drawable names are built from the index; for example, 3 gives dttx_boy3 and dttx_girl3.
		this.boytitle.setBackgroundResource(getDrawbleIDByName("dttx_boy" + wFaceID));
		this.girltitle.setBackgroundResource(getDrawbleIDByName("dttx_girl" + wFaceID));
		
		reSetTitle();
		uCity = act.getString(R.string.user_city);

		boy.setOnClickListener(this);
		girl.setOnClickListener(this);
		boytitle.setOnClickListener(this);
		girltitle.setOnClickListener(this);
		register.setOnClickListener(this);
		textregister.setOnClickListener(this);

	}

	/**
	 * Returns false at the first character outside the allowed classes; only the two masks used in
	 * onClick are tested, and an empty string returns true.
	 */
	public boolean isWithType(String s, int types) {
		int maxLen = s.length();
		for (int i = 0; i < maxLen; i++) {
			char tch = s.charAt(i);
			if (types == (TEXT_TYPE_CHN | TEXT_TYPE_NUM | TEXT_TYPE_ENG)) {
				if (!isNUM(tch) && !isCHN(tch) && !isENG(tch)) {
					return false;
				}
			} else if (types == (TEXT_TYPE_NUM | TEXT_TYPE_ENG)) {
				if (!isNUM(tch) && !isENG(tch)) {
					return false;
				}
			}

		}
		return true;
	}

	public boolean isCHN(char ch) {

		// The CJK Unified Ideographs range, U+4E00 to U+9FA5.
		return ch >= 0x4E00 && ch <= 0x9FA5;
	}

	public boolean isNUM(char ch) {

		// ASCII '0' to '9'.
		return ch >= 48 && ch <= 57;
	}

	public boolean isENG(char ch) {

		// ASCII a to z or A to Z.
		return (ch >= 97 && ch <= 122) || (ch >= 65 && ch <= 90);
	}

	/**
	 * Highlights the chosen gender button. Male keeps wFaceID at baseFaceID and female adds 20;
	 * any other cbGender leaves the images and wFaceID unchanged.
	 */
	public void reSetTitle() {
		switch (cbGender) {
		case 1:
			boy.setBackgroundResource(R.drawable.bt_nanwj1);
			girl.setBackgroundResource(R.drawable.bt_nvwj0);
			wFaceID = baseFaceID;
			break;
		case 2:
			boy.setBackgroundResource(R.drawable.bt_nanwj0);
			girl.setBackgroundResource(R.drawable.bt_nvwj1);
			wFaceID = (short) (baseFaceID + 20);
			break;
		}
	}

	/**
	 * @note 取得一个字符串的字数，一个汉字是2个字数
	 * @param s
	 * @return
	 */
	public int getWordCount(String s) {
		// Each character outside 0x00 to 0xFF becomes two asterisks before counting, so "ab汉字"
		// counts as 6.
		return s.replaceAll("[^\\x00-\\xff]", "**").length();
	}
}
