package com.seldenix;

import com.seldenix.unity.MainActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/**
 * The app's run (README): starts as Android launches it with the player agreeing and granting,
 * then plays the game's part from the file named by -Dcalls, one call a line:
 * "CallSDKFunc method json" or "GetValueBySdk method json". Prints each call, what it returned
 * and every message the game receives.
 */
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        List<String> calls = Files.readAllLines(Paths.get(System.getProperty("calls", "stubs/game_calls.txt")));
        MainActivity main = startGame();
        int shown = printGameMessages(0);
        for (String line : calls) {
            String[] call = line.trim().split("\\s+", 3);
            if (call.length < 2 || call[0].startsWith("#"))
                continue;
            String json = call.length > 2 ? call[2] : "";
            Object returned = call[0].equals("GetValueBySdk") ? main.GetValueBySdk(call[1], json) : main.CallSDKFunc(call[1], json);
            System.out.println("[game] " + call[0] + " " + call[1] + " " + json + " -> " + returned);
            settle();
            shown = printGameMessages(shown);
        }
    }

    private static int printGameMessages(int from) {
        List<String> received = logs("Unity");
        for (int i = from; i < received.size(); i++)
            System.out.println("[game receives] " + received.get(i));
        return received.size();
    }
}
