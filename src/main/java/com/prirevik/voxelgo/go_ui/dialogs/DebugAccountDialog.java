/*
 * Asks the server for its list of servers and shows a loading heading until the reply arrives. The
 * constructor fills a GetServers1Message with the social profile, known account emails and package
 * name. It registers a DebugMessageListener for the ServerList reply and sends the message.
 * AccountRefreshTask later replaces the heading with one AccountEntryWidget per server.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.GetServers1Message;
import com.prirevik.voxelgo.network.messages.ServerInfo;
import com.prirevik.voxelgo.network.messages.ServerList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class DebugAccountDialog extends ResourceDialog {
    /**
     * Sorts servers by open time, latest first, before their widgets are built.
     */
    final Comparator<ServerInfo> serverComparator = new ExpireTimeComparator(this);
    /**
     * Read by AccountRefreshTask and AccountEntryWidget to show creation buttons for every server
     * instead of state-dependent controls.
     */
    boolean newAccountMode;

    public DebugAccountDialog(boolean newAccountMode) {
        super(newAccountMode ? "New Account Debug" : AboutLabels.serverListTitle.toString());
        this.newAccountMode = newAccountMode;
        GameMain baseGame = GameHolder.game;
        Class<ServerList> messageType = ServerList.class;
        GetServers1Message getServerListMsg = new GetServers1Message();
        // Registered before the message is sent, so the reply has a listener waiting.
        getServerListMsg.addResponseListener(messageType, new DebugMessageListener(this, getServerListMsg));
        List<String> emailList = new ArrayList<>();
        if (baseGame.getPlatformServices() != null) {
            List<String> emailAccounts = baseGame.getPlatformServices().getAccountEmails(true);
            if (emailAccounts != null) {
                emailList.addAll(emailAccounts);
            }
        }
        getServerListMsg.privateLoginInfo = baseGame.getSocialProfile();
        getServerListMsg.privateLoginInfo.email = GameMain.nullSafeString(baseGame.getPlatformInfo().getEmail());
        // The profile email goes last, so the list holds at least one entry even without platform
        // services.
        emailList.add(getServerListMsg.privateLoginInfo.email);
        getServerListMsg.emails = emailList;
        getServerListMsg.packageName = GameMain.nullSafeString(baseGame.getPlatformInfo().getPackageName());
        baseGame.getNetwork().send(getServerListMsg);
        TextLabel accountLabel = WidgetFactory.headingLabel(AboutLabels.loading);
        this.scrollContent.add(accountLabel);
    }
}
