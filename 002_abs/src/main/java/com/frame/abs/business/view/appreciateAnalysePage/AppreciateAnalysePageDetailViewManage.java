/*
 * Drives the poem detail page. openPage pushes the page through the UIManager business object, and
 * closePage steps back. setInfo fills the title, poet, verse, source and explanation text controls
 * from one AppreciateAnalyseInfo. Each control is fetched from the factory UI object by one of the
 * fixed string codes declared below, so those codes must match the page layout. Only the verse
 * goes through textConversion; the other fields are shown exactly as given.
 */
package com.frame.abs.business.view.appreciateAnalysePage;

import com.frame.abs.business.model.appreciateAnalysePage.AppreciateAnalyseInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 诗词详情页面逻辑处理类
 *
 */
public class AppreciateAnalysePageDetailViewManage {
	//界面
	public static final String pageUiCode = "诗词详情页";// 诗词详情页
	public static final String backUiCode = "诗词详情页-内容层-title层-返回";// 返回
	public static final String authorUiCode = "诗词详情页-内容层-内容层-诗人";// 诗人
	public static final String explainUiCode = "诗词详情页-内容层-内容层-解释文本";// 解释文本
	public static final String sourceUiCode = "诗词详情页-内容层-内容层-来源文本";// 来源文本
	public static final String titleUiCode = "诗词详情页-内容层-内容层-标题文本";// 标题文本
	public static final String verseUiCode = "诗词详情页-内容层-内容层-内容文本";// 内容文本

	/**
	 * 打开界面
	 */
	public static void openPage() {
		UIManager browser = (UIManager) Factoray.getInstance().getUiObject()
				.getBussiness(UIKeyDefine.UIManager);
		browser.openPage(pageUiCode);
	}
	
	/**
	 * 关闭页面
	 */
	public static void closePage() {
		UIManager browser = (UIManager) Factoray.getInstance().getUiObject()
				.getBussiness(UIKeyDefine.UIManager);
		browser.backPage();
	}
	
	/**
	 * 设置信息
	 * @param obj 诗词信息
	 */
	public static void setInfo(AppreciateAnalyseInfo obj){
		UITextView textView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(titleUiCode);
		textView1.setText(obj.getTitle());
		UITextView textView2 = (UITextView) Factoray.getInstance().getUiObject().getControl(authorUiCode);
		textView2.setText(obj.getAuthor());
		UITextView textView3 = (UITextView) Factoray.getInstance().getUiObject().getControl(verseUiCode);
		textView3.setText(textConversion(obj.getVerse()));
		UITextView textView4 = (UITextView) Factoray.getInstance().getUiObject().getControl(sourceUiCode);
		textView4.setText(obj.getProvenance());
		UITextView textView5 = (UITextView) Factoray.getInstance().getUiObject().getControl(explainUiCode);
		textView5.setText(obj.getExplain());
	}
	
	/**
	 * 诗词文本转换，将字面的 \n 转为换行
	 */
	protected static String textConversion(String text){
		// The pattern matches the two characters backslash and n. For stored text a\nb this gives
		// [a, b], and the loop below makes it a, line break, b, line break, so every piece, the
		// last one included, ends with a real line break.
		String[] split = text.split("\\\\n");
		String string = text;
		// With one piece or fewer the text is returned unchanged. This covers text with no escape,
		// and text whose only escape is at the very end, since split drops trailing empty strings.
		// The text must not be null.
		if(split.length > 1){
			string = "";
			for (int j = 0; j < split.length; j++) {
				string +=  split[j] + "\n";
			}
		}
		return string;
	}
}
