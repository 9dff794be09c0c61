/*
 * Opens a chat page by broadcasting ChatPageOpenMsg with a parameter map that carries the group
 * number under the key groupNumber.
 */
package com.frame.abs.business.tool.chatPage;

import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

public class ChatPageOpenTool {
    public static void openChatPage(String groupNumber) {
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("groupNumber",groupNumber);
        Factoray.getInstance().getMsgObject().sendMessage("ChatPageOpenMsg", "", "", paramMap);

    }
}
