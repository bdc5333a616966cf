/* Stand-in for the vivo service app: logs each command. */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.utils.j;

public class CommandClient {
    private static final CommandClient instance = new CommandClient();

    public static CommandClient getInstance() {
        return instance;
    }

    public void sendCommandToServer(String packageName, SendChannelInfoCommand command) {
        j.始("CommandClient", packageName + " <- SendChannelInfoCommand " + command.params);
    }
}
