// Bukkit API stand-in.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage, CommandExecutor owner) {
        this.usage = usage;
        this.executor = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Skips the permission test that Bukkit's PluginCommand.execute performs.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!this.executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(this.usage.replace("<command>", label));
        }
    }
}
