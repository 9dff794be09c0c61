/*
 * Static helpers for converting and formatting money amounts, checking and installing APK files,
 * and checking files in the official directory. The arithmetic helpers build each BigDecimal from
 * a decimal string, so a float such as 0.1f enters as 0.1 and not as its binary expansion; they
 * then narrow the result back to float. The APK and file helpers rely on EnvironmentTool's
 * application context and official directory being available when called. The string overloads
 * parse first and delegate to the float versions, so bad input surfaces as a parse exception.
 */
package com.frame.abs.business.tool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;

public class BzSystemTool {

    /**
     * 金币转金额，10000金币=1元，没有四舍五入
     *
     * @param goldCoins 金币
     * @return 金额
     */
    public static String goldCoinsToMoeny(String goldCoins) {
        // Returned for empty input and for any parse failure; it keeps two decimals, unlike the
        // success path, which strips trailing zeros.
        String moeny = "0.00";
        if (SystemTool.isEmpty(goldCoins)) {
            return moeny;
        }

        try {
            // 10000 coins make one unit, e.g. "12345" gives 1.2345f; a non-numeric string throws
            // NumberFormatException, which the catch below swallows.
            float numMoeny = Long.parseLong(goldCoins) / 10000f;

            // Building from the float's string form and then stripping zeros gives "15000" → "1.5"
            // and "10000" → "1"; toPlainString keeps "100000" as "10" instead of "1E+1".
            BigDecimal bigDecimal = new BigDecimal("" + numMoeny);
            String bigDecimalTemp = bigDecimal.stripTrailingZeros().toPlainString();
            moeny = bigDecimalTemp;
        } catch (Exception e) {
        }

        return moeny;
    }

    /**
     * 两个数求和
     *
     * @param num1 第一个
     * @param num2 第二个
     * @return 和
     */
    public static float numAdd(float num1, float num2) {
        // String.valueOf gives the shortest decimal for the float, so 0.1f + 0.2f sums as 0.1 +
        // 0.2 = 0.3 exactly before narrowing.
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(num1));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(num2));
        BigDecimal bigDecimal3 = bigDecimal1.add(bigDecimal2);
        //  返回给定BigDecimal的float转换。
        return bigDecimal3.floatValue();
    }

    /**
     * 两个数求和
     *
     * @param num1 第一个
     * @param num2 第二个
     * @return 和
     */
    public static float numAdd(String num1, String num2) {
        // A null or non-numeric string throws here and is not caught.
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigDecimal2 = new BigDecimal(num2);
        BigDecimal bigDecimal3 = bigDecimal1.add(bigDecimal2);
        //  返回给定BigDecimal的float转换。
        return bigDecimal3.floatValue();
    }

    /**
     * 两个数相减
     *
     * @param num1 第一个
     * @param num2 第二个
     * @return 差
     */
    public static float numSubtract(float num1, float num2) {
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(num1));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(num2));
        BigDecimal bigDecimal3 = bigDecimal1.subtract(bigDecimal2);
        //  返回给定BigDecimal的float转换。
        return bigDecimal3.floatValue();
    }

    /**
     * 两个数相减
     *
     * @param num1 第一个
     * @param num2 第二个
     * @return 差
     */
    public static float numSubtract(String num1, String num2) {
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigDecimal2 = new BigDecimal(num2);
        BigDecimal bigDecimal3 = bigDecimal1.subtract(bigDecimal2);
        //  返回给定BigDecimal的float转换。
        return bigDecimal3.floatValue();
    }

    /**
     * 保留两位小数
     *
     * @param num 小数
     * @return 结果
     */
    public static String keepTwoDecimals(float num) {
        // Uses the default locale, so the decimal separator follows the device settings, e.g. 2.5f
        // becomes "2.50" or "2,50".
        String result = String.format("%.2f", num);
        return result;
    }

    /**
     * 保留两位小数
     *
     * @param num 小数
     * @return 结果
     */
    public static String keepTwoDecimals(String num) {
        float floatNum = Float.parseFloat(num);
        return keepTwoDecimals(floatNum);
    }

    /**
     * 保留三位小数，并且去除了尾部可能产生的无意义的字符0
     *
     * @param num 小数
     * @return 结果
     */
    public static String keepThreeDecimals(float num) {
        // Locale.US guarantees a dot so that Float.parseFloat can read the text back; the reparse
        // drops zeros, so 1.2f → "1.200" → "1.2", while 3f ends as "3.0".
        String result = String.format(Locale.US, "%.3f", num);
        float f = Float.parseFloat(result);
        return f + "";
    }

    /**
     * 保留三位小数，并且去除了尾部可能产生的无意义的字符0
     *
     * @param str 小数
     * @return 结果
     */
    public static String keepThreeDecimals(String str) {
        float num = Float.parseFloat(str);
        return keepThreeDecimals(num);
    }

    /**
     * 检查文件是否损坏
     *
     * @param apkPath 文件路径
     * @return 损坏则返回true
     */
    public static boolean isApkDamage(String apkPath) {
        // Starts as damaged, so both an exception and an unparsable archive report true.
        boolean isErrorApk = true;  //默认apk有错误
        try {
            PackageManager pm = EnvironmentTool.getInstance().getApplicationContext().getPackageManager();
            // The package manager returns null when it cannot read the file as a package archive.
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
            if (info != null) {
                isErrorApk = false;
            }
        } catch (Exception e) {
        }

        return isErrorApk;
    }

    /**
     * 开始安装应用程序
     * @param filePath  下载到本地的文件，并且是安装包
     */
    public static void startInstall(String filePath){
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = context.getPackageName() + ".fileprovider";
            Uri contentUri = FileProvider.getUriForFile(context, authority, file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // A failure, such as no activity able to handle the intent, is only printed.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保留2位小数，四舍五入
     */
    public static String floatConvertInteger(float floatNum) {
        // Despite the name, this rounds half-up to two decimals: 2.345f → "2.345" → 2.35; passing
        // back through float drops trailing zeros, so 2.30 prints "2.3" and 5 prints "5.0".
        BigDecimal bigDecimal = new BigDecimal(Float.toString(floatNum));
        float f = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.valueOf(f);
    }

    public static String floatConvertInteger(String floatNum) {
        float newFloatNum = Float.parseFloat(floatNum);
        return floatConvertInteger(newFloatNum);
    }

    /**
     * 检查文件在应用的official目录里是否存在
     *
     * @param filePath 文件名或相对official目录的路径
     * @return true为存在，并且是文件类型
     */
    public static boolean checkFileIsExists(String filePath) {
        boolean isExists = false;
        if (SystemTool.isEmpty(filePath) == false){
            // The path is joined under the official directory with "/", and only an existing
            // regular file counts, not a directory.
            File file = new File(EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath);
            if (file.exists() && file.isFile()) {
                isExists = true;
            }
        }
        return isExists;
    }
}
