package com.eltaria.other;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CommandExecutor {
	public static void execCommand(String cmd) {
		Logger.log("cmd", "cmd---->" + cmd);
		Runtime run = Runtime.getRuntime();
		Process pr = null;
		try {
			pr = run.exec(cmd);
			InputStream input = pr.getInputStream();
			BufferedReader buffer = new BufferedReader(new InputStreamReader(
					input));
			while (true) {
				String strline = buffer.readLine();
				if (strline == null)
					break;
				Logger.log("cmd", "strline---->" + strline);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
