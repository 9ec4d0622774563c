/*
 * Tests for root by starting su, sending it id and exit, and checking the first output line for
 * uid=0. An exception or no output gives false, and the process is destroyed afterwards.
 */
package com.melrovex.rootcheckerapp.pro.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class CheckSU {

	public boolean checkRootAccess() {
		Process process = null;
		BufferedWriter outputStream = null;
		try {
			process = Runtime.getRuntime().exec("su");
			outputStream = new BufferedWriter(new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8));
			BufferedReader inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
			outputStream.write("id\n");
			outputStream.write("exit\n");
			outputStream.flush();
			String line = inputStream.readLine();
			// readLine blocks until su writes a line or closes its output; a line such as
			// uid=0(root) passes.
			return (null != line) && line.contains("uid=0");
		} catch (Exception e) {
			return false;
		} finally {
			if (null != process) {
				try {
					process.destroy();
					outputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
