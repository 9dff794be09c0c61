/*
 * Holds the shared static constants: local file names, task type keys, config file names in their
 * .json and .zip forms with matching server paths, head image names, and the key, vector and check
 * values that RequestAgreement and ReturnAgreement use to encode requests and decode replies.
 * Every field is static final. The two directory fields are the only computed ones, read from the
 * EnvironmentTool singleton when this class is first initialized. That singleton must therefore be
 * able to answer before any constant here is touched.
 */
package com.frame.abs.business;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;

public class LocalFileInfo {
	public final static String APP_MODIFY_FILE = "AppModifyFile.txt";
	public final static String SOFT_INFO = "softInfo.txt";
	public final static String WALLET_SAVE_RECORD = "WalletSaveRecord.txt";
	public final static String CAN_NOT_PLAY_INFO = "CanNotPlayInfo.txt";
	public final static String CONTROL_BIND_TASK = "controlTask.txt";
	public final static String VIDEO_BIND_TASK = "videobind.txt";

	public final static String COMMON_TASK = "commonTask";
	public final static String CHANLLAGE_GAME_TASK = "challengeGameTask";
	public final static String LIMIT_TASK = "limitTask";
	public final static String LARGECASH_WITHDRAWAL_TASK = "largeCashWithdrawalTask";
	public final static String LOTTERY_TASK = "lotteryTask";
	public final static String CUSTOM_GOLD_TASK = "customGoldTask";
	public final static String CUSTOM_TIMES_TASK = "customTimesTask";
	public final static String CALLBACKTASK = "CallbackTask";
	public final static String SIGNINREADPACKTASK = "SigninReadpackTask";
	public final static String BALANCEWITHDRAWALTASK = "BalanceWithdrawalTask";
	public final static String CALLBACKOBJTYPETASK = "CallbackObjTypeTask";
	public final static String CALLBACKPLANETLANDTASK = "CallbackPlanetLandTask";
	public final static String INVITEWITHDRAWTASK = "InviteWithdrawTask";
	public final static String FOURSEASONSREDENVELOPETASK = "FourSeasonsRedEnvelopeTask";
	public final static String CALLBACKPLANETLANDWITHDRAWALTASK = "CallbackPlanetLandWithdrawalTask";
	public final static String CUSTOMREWARDMOENYTASK = "CustomCallbackRewardMoneyTask";
	/**
	 * Gathers the sixteen task type keys above in one fixed order. A key added above is not part
	 * of this array unless it is also listed here. The trailing comma is legal in a Java array
	 * initializer and adds no element.
	 */
	public final static String typeKeyList[] = new String[] {
			LocalFileInfo.COMMON_TASK, LocalFileInfo.CHANLLAGE_GAME_TASK,
			LocalFileInfo.LIMIT_TASK, LocalFileInfo.LARGECASH_WITHDRAWAL_TASK,
			LocalFileInfo.LOTTERY_TASK, LocalFileInfo.CUSTOM_GOLD_TASK,
			LocalFileInfo.CUSTOM_TIMES_TASK, LocalFileInfo.CALLBACKTASK,
			LocalFileInfo.SIGNINREADPACKTASK,
			LocalFileInfo.BALANCEWITHDRAWALTASK,
			LocalFileInfo.CALLBACKOBJTYPETASK,
			LocalFileInfo.CALLBACKPLANETLANDTASK,
			LocalFileInfo.INVITEWITHDRAWTASK,
			LocalFileInfo.FOURSEASONSREDENVELOPETASK,
			LocalFileInfo.CALLBACKPLANETLANDWITHDRAWALTASK,
			LocalFileInfo.CUSTOMREWARDMOENYTASK, };

	public final static String PERSON_INFO_FILE_NAME = "personInfoFileName";
	public final static String TASK_CONFIG_FILE_USE_NAME = "goallist";
	public final static String TASK_CONFIG_FILE_NAME = "cfg_goalconfig.json";
	public final static String TASK_TEMPLATE_BASE = "TaskTemplateBase";
	public final static String Task_Config_top_Node = "taskManager";
	public final static String UPDATA_CONFIG_FILE_NAME = "cfg_updateconfig.json";
	public final static String UPDATA_CONFIG_FILE_USE_NAME = "apkUpdateconfig";
	public final static String BZ_CONTENT_CONFIG_FILE_NAME = "cfg_bzcontentlist.json";
	public final static String BZ_CONTENT_CONFIG_FILE_USE_NAME = "bzcontentlist";

	/**
	 * Equal to TASK_CONFIG_FILE_USE_NAME ("goallist"); the two constants stay interchangeable only
	 * while their values match.
	 */
	public final static String CHALLENGE_GAME_CONFIG_FILE_NAME = "goallist";
	public final static String CHALLENGE_GAME_CONFIG_FILE_OBJ_NAME = "ChallengeGameConfig";
	public final static String CHALLENGE_GAME_CONFIG = "ChallengeGameConfig";

	public final static String HEAD_IMAGE_MAN = "touxiang_nan.png";
	public final static String HEAD_IMAGE_WOMAN = "touxiang_nv.png";
	public final static String HEAD_IMAGE_UNKNOW = "touxiang_common.png";
	/**
	 * Names the same file as HEAD_IMAGE_UNKNOW.
	 */
	public final static String DEFALT_HEAD_IMAGE = "touxiang_common.png";
	public final static String DEFALT_BASE_IMAGE = "img_task_moren_bg.png";
	/**
	 * Evaluated once, during class initialization, from EnvironmentTool's temp directory; being
	 * static final, it keeps that value for the rest of the process even if the directory reported
	 * later differs.
	 */
	public final static String localUrl = EnvironmentTool.getInstance()
			.getTempDir();
	/**
	 * Evaluated once at class initialization from EnvironmentTool's official directory, with the
	 * same fixed-for-the-process rule as localUrl.
	 */
	public final static String localAbbUrl = EnvironmentTool.getInstance()
			.getOfficialDir();
	public static final String HEAD_DIR = "headImage";
	public static final String UI_DESC_FILE_NAME = "u";
	public static final String MY_DECEIVE_NAME = ".deviceInfo";
	public static final String START_UI_DESC_FILE_NAME = "startui";
	public static final boolean IS_CHECK_DATA = false;
	public static final String REQUEST_PARAM = "data";
	public static final String M_KEY = "SELECT_KEY_PLACEHOLDER";
	public static final String M_VECTOR = "3126405681332465";

	/**
	 * This key and m_aesVector are read by both RequestAgreement.aesEncode and
	 * ReturnAgreement.aesDecrypt, so changing either one changes outgoing encryption and incoming
	 * decryption together.
	 */
	public static final String m_aesKey = "AES_KEY_PLACEHOLDER";
	/**
	 * Its bytes are appended after the AES output in RequestAgreement.md5Encode before hashing, so
	 * it shapes the digest while the key itself is never part of the sent text.
	 */
	public static final String m_md5Key = "MD5_KEY_PLACEHOLDER";
	public static final String m_aesVector = "8298174980284712";
	public static final boolean IS_WATCH_CONTACT_JSON = false;

	/**
	 * selectKey and vector repeat the values of M_KEY and M_VECTOR exactly.
	 */
	public static final String selectKey = "SELECT_KEY_PLACEHOLDER";
	public static final String vector = "3126405681332465";

	public static final String MD5_CHECK_ID = "MD5_CHECK_ID_PLACEHOLDER";

	/**
	 * Each zip name shares its stem with a .json name above, e.g. cfg_ranklist.zip pairs with
	 * RANK_CONFIG_FILE_NAME cfg_ranklist.json.
	 */
	public static final String BZ_CONTENT_CONFIG_NAME = "cfg_bzcontentlist.zip";
	public static final String RANK_LIST_CONFIG_NAME = "cfg_ranklist.zip";
	public static final String UPDATE_CONFIG_NAME = "cfg_updateconfig.zip";
	public static final String TASK_CONFIG_NAME = "cfg_goalconfig.zip";

	public static final String RANK_CONFIG_FILE_USE_NAME = "rankconfig";
	public static final String RANK_CONFIG_FILE_NAME = "cfg_ranklist.json";

	/**
	 * Each path ends in the config stem without the cfg_ prefix, e.g. /res/ranklist matches
	 * cfg_ranklist.zip and /res/goalconfig matches cfg_goalconfig.zip.
	 */
	public static final String RANK_CONFIG_FIX_URL = "/res/ranklist";
	public static final String BZ_CONTENT_CONFIG_FIX_URL = "/res/bzcontentlist";
	public static final String TASK_CONFIG_FIX_URL = "/res/goalconfig";
	public static final String UPDATE_CONFIG_FIX_URL = "/res/updateconfig";
}
