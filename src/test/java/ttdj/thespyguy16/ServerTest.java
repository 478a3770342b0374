package ttdj.thespyguy16;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import server.Launcher;

// Runs the plugin on the stand-in server as the README's start command does, and reads what it printed
abstract class ServerTest {
    @TempDir
    Path plugins;
    Launcher server;

    @BeforeEach
    void start() throws Throwable {
        // Each test starts a fresh server on its own temporary plugins folder, so file edits never
        // carry over. The enabling output is thrown away.
        capture(() -> server = new Launcher(getClass().getClassLoader(), plugins.toFile()));
    }

    /**
     * System.out is given back even when action throws. The printed text is returned only when
     * action succeeds.
     */
    static String capture(Executable action) throws Throwable {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            action.execute();
        } finally {
            System.setOut(console);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Lines run in order and share one capture, so the output of every line comes back together.
     */
    String run(String... lines) throws Throwable {
        return capture(() -> {
            for (String line : lines) {
                server.run(line);
            }
        });
    }

    // A player with ttdj.use standing on stone at the spawn
    String ready(String name) throws Throwable {
        return run("join " + name, "perm " + name + " ttdj.use", "block world 0 63 0 stone", "move " + name + " 0.5 64 0.5");
    }

    // Double jumps from the spawn once the cooldowns are over
    String jumpUp(String name) throws Throwable {
        return run("tick 100", "move " + name + " 0.5 64 0.5", "jump " + name, "move " + name + " 0.5 67 0.5");
    }

    // Sneaks in the air and lands
    String slamDown(String name) throws Throwable {
        return run("set " + name + " sneaking false", "sneak " + name, "move " + name + " 0.5 64 0.5", "fall " + name + " 4");
    }

    /**
     * The plugin's own folder, named after plugin.yml's name.
     */
    Path file(String name) {
        return plugins.resolve("TimeToDoubleJump").resolve(name);
    }

    // Changes a line of one of the plugin's files on disk
    void edit(String name, String from, String to) throws Exception {
        // The plugin sees the change only after a reload or a new Launcher.
        String text = new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
        // A missing from line fails the test, so a changed default file cannot turn an edit into a
        // no-op. Every occurrence is replaced.
        assertTrue(text.contains(from), from);
        Files.write(file(name), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * These are substring checks, so a line also matches as part of a longer one.
     */
    static void assertHas(String out, String... expected) {
        for (String line : expected) {
            assertTrue(out.contains(line), "expected " + line + " in:\n" + out);
        }
    }

    static void assertLacks(String out, String unexpected) {
        assertFalse(out.contains(unexpected), "unexpected " + unexpected + " in:\n" + out);
    }
}
