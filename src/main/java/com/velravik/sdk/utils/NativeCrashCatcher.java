/*
 * Captures the device log: it starts a logcat process and appends its output, line by line, to a
 * file in the app's files directory. catchLog starts two background threads on the same process.
 * LoggerRunner copies standard output into the file, and ProcessErrorRunnable reads and discards
 * standard error. Both threads run until their stream ends or fails, then close their readers.
 */
package com.velravik.sdk.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class NativeCrashCatcher {

	private LoggerRunner loggerRunner;
	private ProcessErrorRunnable errorRunnable;
	
	private NativeCrashCatcher(){}
	
	private static NativeCrashCatcher mInstance;
	/**
	 * Creates the shared instance on the first call and returns the same object afterwards.
	 */
	public static NativeCrashCatcher getInstance(){
		if(mInstance == null){
			synchronized (NativeCrashCatcher.class) {
				mInstance = new NativeCrashCatcher();
			}
		}
		return mInstance;
	}
	
	/**
	 * Each call starts a new logcat process and two new threads and replaces the stored runner
	 * fields; a failed process start is only printed. ContextUtil must already hold a context.
	 */
	public void catchLog(){
		try {
			ProcessBuilder processBuilder = new ProcessBuilder("logcat", "*");
			Process process = processBuilder.start();
			loggerRunner = new LoggerRunner(process);
			// The save file must be set before start, because LoggerRunner.run reads the file
			// field as soon as its thread runs.
			loggerRunner.setSaveFile(new File(ContextUtil.get().getContext().getFilesDir(), "NativeCrashCatcher.txt"));
			loggerRunner.start();
			errorRunnable = new ProcessErrorRunnable(process);
			errorRunnable.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	class ProcessErrorRunnable implements Runnable{

		Process p;
		
		ProcessErrorRunnable(Process  p){
			this.p = p;
		}
		
		public void start(){
			new Thread(this).start();
		}
		
		BufferedReader br;
		@Override
		public void run() {
			InputStreamReader isr = new InputStreamReader(p.getErrorStream());
			br = new BufferedReader(isr);
			try {
				// Drains the error stream so the process does not block
				while(br.readLine() != null){
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				// Closing the BufferedReader also closes the wrapped InputStreamReader, so the
				// second close has nothing left to do.
				if(br != null){
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				if(isr != null){
					try {
						isr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
	}
	
	/**
	 * Copies logcat's standard output into the save file on its own thread; setSaveFile must come
	 * before start, since run dereferences file.
	 */
	class LoggerRunner implements Runnable{
		Process p;
		
		LoggerRunner(Process p){
			this.p = p;
		}
		
		File file;
		public void setSaveFile(File savefile){
			file = savefile;
		}
		
		public void start(){
			new Thread(this).start();
		}
		
		BufferedReader br;
		@Override
		public void run() {
			FileWriter fw = null;
			// If the file cannot be created, file becomes null and no writer opens. Lines are
			// still read and discarded, so the process's output keeps being consumed.
			if(!file.exists()){
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					file = null;
				}
			}
			
			if(file != null){
				try {
					// Opens in append mode, so output from successive catchLog calls collects in
					// the same file.
					fw = new FileWriter(file, true);
				} catch (IOException e) {
					e.printStackTrace();
					fw = null;
				}
			}
			
			InputStreamReader isr = new InputStreamReader(p.getInputStream());
			br = new BufferedReader(isr);
			try {
				// readLine returns null once logcat exits and its stream closes. Each line is
				// flushed right away, so the file is current up to the last line read.
				while(true){
					String log = br.readLine();
					if(log != null){
						if(fw != null){
							fw.append(log);
							fw.append("\n");
							fw.flush();
						}
						continue;
					}
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				if(fw != null){
					try {
						fw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if(br != null){
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}	
				if(isr != null){
					try {
						isr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}	
			}
			
			
		}
		
	}
}
