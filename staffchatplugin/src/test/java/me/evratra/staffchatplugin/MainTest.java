/*
 * Runs the plug-in end to end inside a ConsoleServer. Each test builds a server with three players
 * and a fresh temporary plugins folder, feeds it "<player> <text>" lines, and compares all printed
 * output, collected in one UTF-8 buffer. Player lines carry a bracketed name prefix and console
 * lines do not. alice holds both permissions, carol only staffchatplugin.use, and bob none.
 */
package me.evratra.staffchatplugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import server.ConsoleServer;

class MainTest {

    @TempDir
    File plugins;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ConsoleServer server;

    @BeforeEach
    void start() throws Exception {
        // The constructor enables the plug-in, so config.yml is already written into the temp
        // folder before any test body runs.
        this.server = new ConsoleServer(this.plugins, new PrintStream(this.out, true, "UTF-8"), this.getClass().getClassLoader(),
                "alice:staffchatplugin.use,staffchatplugin.reload", "carol:staffchatplugin.use", "bob");
    }

    private String run(String... lines) throws Exception {
        for (String line : lines) {
            this.server.handle(line);
        }
        // Returns the whole buffer, so output from earlier run calls in the same test is included.
        return this.out.toString("UTF-8");
    }

    @Test
    void about() throws Exception {
        assertTrue(this.run("alice /scp about").matches("(\\[alice\\] §cStaffChatPlugin 1\\.0\\.0 §8> .*\n){2}"));
    }

    @Test
    void enableWritesConfigThatEachReloadReadsAgain() throws Exception {
        Path config = this.plugins.toPath().resolve("StaffChatPlugin/config.yml");
        String bundled = new String(this.getClass().getResourceAsStream("/config.yml").readAllBytes());
        assertEquals(bundled, Files.readString(config));
        // After the console's reload, each later reload reads the file as it then stands, so the
        // replies show the edits in order.
        this.run("console /scp reload");
        Files.writeString(config, bundled.replace("Config", "First"));
        this.run("alice /scp reload");
        Files.writeString(config, bundled.replace("Config", "Second"));
        assertEquals("§aConfig reloaded.\n[alice] §aFirst reloaded.\n[alice] §aSecond reloaded.\n", this.run("alice /screload"));
    }

    @Test
    void scpUsage() throws Exception {
        assertEquals("[alice] /scp <about|reload>\n".repeat(2), this.run("alice /scp", "alice /scp x"));
    }

    @Test
    void hashChatGoesToStaffOnly() throws Exception {
        String line = " §ealice§8: §fhi\n";
        // The extra spaces around hi do not reach the output, and bob, lacking the permission,
        // gets nothing.
        assertEquals("[alice]" + line + "[carol]" + line, this.run("alice #  hi "));
    }

    @Test
    void staffChatCommand() throws Exception {
        String line = " §c[Staff] §ecarol§8: §fhello §aworld\n";
        assertEquals("[alice]" + line + "[carol]" + line, this.run("carol /sc hello &aworld"));
    }

    @Test
    void refusalsAndEmptyStaffChat() throws Exception {
        String denied = "[bob] §cNo permission.\n";
        assertEquals(denied + denied + denied + "[bob] /sc <message>\n" + denied + "[alice] <bob> #hey\n[carol] <bob> #hey\n[bob] <bob> #hey\n[carol] §cUsage: /sc <message>\n",
                this.run("bob /scp reload", "bob /screload", "bob /sc hi", "bob #hey", "carol /sc"));
    }
}
