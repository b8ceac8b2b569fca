/*
 * Starts the plugin in a fresh Server for each test and feeds it console lines such as "join A
 * arena" or "status A DECLINED". It then compares all the text printed to System.out and
 * System.err. Packs appear as "name <- url hash" lines and kicks as "name kicked: message", so
 * each assertion states exactly which packs went out, and in what order.
 */
package me.cyvelin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.LogManager;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plugin in the stand-in server and reads what it prints.
 */
public class CyveLinTest {

    /**
     * Flow-style YAML: lobby and hub both fall under the global g.zip pack, arena has the hex hash
     * 1F0A, which Player prints back lowercased as 1f0a, and blank has an empty url, for which the
     * tests expect nothing to be sent.
     */
    private static final String CONFIG = "{settings: {force-pack: true}, global-worlds: [lobby, hub],"
            + " global-pack: {url: g.zip}, worlds: {arena: {url: a.zip, hash: 1F0A}, blank: {url: ''}}}";

    @Rule
    public final TemporaryFolder plugins = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    private Path config() {
        return plugins.getRoot().toPath().resolve("CyveLin/config.yml");
    }

    private void start(String config) throws Exception {
        if (config != null) {
            Files.createDirectories(config().getParent());
            Files.writeString(config(), config);
        }
        // Dropping the logging handlers keeps log records out of the captured text.
        LogManager.getLogManager().reset();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // Stack traces that PluginManager prints go to System.err, so they land in the same buffer
        // as the pack lines.
        System.setErr(System.out);
        server = new Server(plugins.getRoot().toPath());
    }

    /**
     * Returns everything printed since the previous call, including output of scheduled tasks that
     * ran in between, then empties the buffer.
     */
    private String run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    @Test
    public void startWritesConfigAndAnswersUsage() throws Exception {
        start(null);
        assertEquals("§e/cyvelin reload\n", run("cyvelin", "join A world"));
    }

    @Test
    public void joinSendsPackOfWorld() throws Exception {
        start(CONFIG);
        assertEquals("A <- a.zip 1f0a\n", run("join A arena", "join B blank"));
    }

    @Test
    public void worldChangeSendsEachPackOnce() throws Exception {
        start(CONFIG);
        // Lobby sends g.zip, hub shares it and sends nothing, arena sends a.zip, and nowhere,
        // having no entry, sends nothing.
        assertEquals("A <- g.zip\nA <- a.zip 1f0a\n", run("join A nowhere", "world A lobby",
                "world A hub", "world A arena", "world A nowhere"));

        // An odd-length hash: a trace a try.
        start(CONFIG.replace("g.zip", "g.zip, hash: 1F0"));
        // Three pieces mean the exception name appears twice, one trace for the join and one for
        // the world change.
        assertEquals(3, run("join A lobby", "world A hub").split("IndexOutOfBounds").length);
    }

    @Test
    public void packAnswerKicksOrResends() throws Exception {
        start(CONFIG);
        assertEquals("A <- g.zip\nA kicked: §cНеобходимо принять ресурспак для игры на сервере.\n",
                run("join A lobby", "status A DECLINED"));
        assertEquals("A <- g.zip\nB <- g.zip\n", run("join A lobby", "join B lobby",
                "status A FAILED_DOWNLOAD", "status B FAILED_DOWNLOAD", "quit B"));
        // Resends run later on the scheduler thread: none within 0.5 s, A's within 1.5 s, and none
        // for B, who quit first.
        Thread.sleep(500);
        assertEquals("", run());
        Thread.sleep(1000);
        assertEquals("A <- g.zip\n", run());
        // After a success, a failure is resent again, but the failure that follows that resend is
        // not.
        run("status A SUCCESSFULLY_LOADED", "status A FAILED_DOWNLOAD");
        Thread.sleep(1500);
        assertEquals("A <- g.zip\n", run("status A FAILED_DOWNLOAD"));
        Thread.sleep(1500);
        assertEquals("", run());

        start(CONFIG.replace("true", "false"));
        assertEquals("A <- g.zip\n", run("join A lobby", "status A DECLINED"));
    }

    @Test
    public void quitForgetsThePack() throws Exception {
        start(CONFIG);
        assertEquals("A <- g.zip\nA <- g.zip\n", run("join A lobby", "quit A", "join A lobby"));
    }

    @Test
    public void reloadReadsEditedConfig() throws Exception {
        start(CONFIG);
        run("join A lobby");
        Files.writeString(config(), CONFIG.replace("g.zip", "new.zip"));
        assertEquals("", run("world A hub"));
        // The edited file takes effect only after the reload command; lobby's url then differs
        // from what A received, so it is sent.
        assertEquals("§aCyveLin reloaded.\nA <- new.zip\n", run("cyvelin reload", "world A lobby"));
    }
}
