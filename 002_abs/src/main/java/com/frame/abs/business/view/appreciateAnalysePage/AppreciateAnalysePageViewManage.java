/*
 * Drives the poem list page. openPage closes every open page through the UIManager before opening
 * this one, so it becomes the only page, and closePage steps back. setList rebuilds the poem list
 * from a list of AppreciateAnalyseInfo, fills each row's verse and author text, and then refreshes
 * the list view once. Verses are converted with the same literal backslash-n rule as the detail
 * page.
 */
package com.frame.abs.business.view.appreciateAnalysePage;

import com.frame.abs.business.model.appreciateAnalysePage.AppreciateAnalyseInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

/**
 * 诗词页面逻辑处理类
 *
 */
public class AppreciateAnalysePageViewManage {
	//界面
	public static final String pageUiCode = "诗词页";// 诗词页
	public static final String tab1UiCode = "诗词页-Tab层-首页层";// 首页Tab
	public static final String tab2UiCode = "诗词页-Tab层-笔记层";// 笔记Tab
	public static final String tab4UiCode = "诗词页-Tab层-我的层";// 我的Tab
	public static final String listUiCode = "诗词页-内容层-诗歌列表";// 诗歌列表
	public static final String modeUiCode = "诗词页-内容层-诗歌列表模板";// 诗歌列表模板
	public static final String contentUiCode = "诗词页-内容层-诗歌列表模板-文本";// 内容
	public static final String sourceUiCode = "诗词页-内容层-诗歌列表模板-出处";// 出处
	
	/**
	 * 打开界面
	 */
	public static void openPage() {
		UIManager browser = (UIManager) Factoray.getInstance().getUiObject()
				.getBussiness(UIKeyDefine.UIManager);
		browser.closeAll();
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
	 * 设置诗词列表
	 * @param obj 诗词列表
	 */
	public static void setList(ArrayList<AppreciateAnalyseInfo> obj){
		UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(listUiCode);
		// The list is emptied first, so each call replaces the rows rather than appending to them;
		// an empty input leaves an empty list.
		listView.removeAll();
		for (int i = 0; i < obj.size(); i++) {
			AppreciateAnalyseInfo analyse = obj.get(i);
			// Each row is keyed by its index as a string (0, 1, 2 and so on) and built from the
			// row template. The returned item's mode object key, appended after an underscore,
			// names that row's own copy of the template's text controls.
			ItemData addItem = listView.addItem(i + "", modeUiCode, analyse);
			UITextView textView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(contentUiCode + "_" + addItem.getModeObjKey());
			textView1.setText(textConversion(analyse.getVerse()));
			UITextView textView2 = (UITextView) Factoray.getInstance().getUiObject().getControl(sourceUiCode + "_" + addItem.getModeObjKey());
			// The author is prefixed with a double dash, so an author X shows as ——X.
			textView2.setText("——" + analyse.getAuthor());
		}
		// The rows added above are displayed by this single refresh after the loop.
		listView.updateList();
	}
	
	/**
	 * 诗词文本转换，将字面的 \n 转为换行
	 */
	protected static String textConversion(String text){
		// Splits on a literal backslash followed by n. When more than one piece results, each
		// piece is followed by a real line break; otherwise the text is returned as is.
		String[] split = text.split("\\\\n");
		String string = text;
		if(split.length > 1){
			string = "";
			for (int i = 0; i < split.length; i++) {
				string += split[i] + "\n";
			}
		}
		return string;
	}
}
