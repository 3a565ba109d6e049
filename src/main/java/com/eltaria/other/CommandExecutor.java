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
		BufferedReader buffer = null;
		try {
			pr = run.exec(cmd);
			final InputStream error = pr.getErrorStream();
			new Thread() {
				@Override
				public void run() {
					byte[] skip = new byte[1024];
					try {
						while (error.read(skip) != -1) {
						}
					} catch (IOException e) {
					}
				}
			}.start();
			InputStream input = pr.getInputStream();
			buffer = new BufferedReader(new InputStreamReader(
					input));
			while (true) {
				String strline = buffer.readLine();
				if (strline == null)
					break;
				Logger.log("cmd", "strline---->" + strline);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (pr != null) {
				pr.destroy();
			}
		}
	}
}
