/*
 * Stores packet data on disk and later sends it to the server, with all file work run as tasks on
 * one shared executor. saveData appends to a current file whose name is kept in a marker file
 * under Agent.dataDirectory. When that file reaches the size limit it starts a new one, prunes old
 * saved files and then calls flush. flush runs sendStoredFiles, which reads each saved file,
 * passes it to NetSender and deletes it only when the send succeeds. Results go to
 * Mint.transactionCallback when it is set.
 */
package com.solrimex.luckyspinwheelgame.datasaver;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Static class responsible for files. 
 */
class FileSaver {

	/**
	 * Number of saved files that deleteOldFiles keeps; the oldest files beyond this count are
	 * removed.
	 */
	private static final int MAX_FILE_COUNT = 3;
	/**
	 * Size in bytes (143360) at or above which saveData writes to a new file instead of appending.
	 */
	private static final int MAX_FILE_SIZE = 140 * 1024; // 140KB
	/**
	 * Starts with a slash because it is joined directly onto Agent.dataDirectory; the file holds
	 * the name of the file being appended to.
	 */
	private static final String LAST_SAVED_FILE_NAME = "/Mint-lastsavedfile";

	/**
	 * Shared by flush and saveData, so reading, writing and sending happen off the caller's
	 * thread.
	 */
	private static final ExecutorFactory executor = new ExecutorFactory();
	
	private FileSaver() {

	}

	/**
	 * Deletes old saved files, keeping only the newest ones
	 */
	private static void deleteOldFiles() {
		final File[] list = new File(Agent.dataDirectory).listFiles(FileHelper.savedFileFilter());
		// Example: with 5 saved files, they are sorted oldest first and entries 0 and 1 are
		// deleted, which leaves the 3 newest.
		if(list != null && list.length > MAX_FILE_COUNT) {
			final Comparator<File> compare = new Comparator<File>() {

				@Override
				public int compare(File object1, File object2) {
					return Long.valueOf(object1.lastModified()).compareTo(object2.lastModified());
				}

			};
			Arrays.sort(list, compare);
			for(int i = 0, j = list.length - MAX_FILE_COUNT; i < j; i++) {
				list[i].delete();
			}
		}
	}

	/**
	 * Sends stored files to the server on the background executor.
	 */
	@SuppressWarnings("resource")
	public static void flush() {
		executor.getExecutor().submit(new Runnable() {
			  public void run() {
				    sendStoredFiles();
			  }
		});
	}
	
	/**
	 * Sends saved files to the server and deletes those that were sent successfully.
	 * If a file cannot be read or is empty, the
	 * {@link TransactionCallback#onSuccess(com.solrimex.luckyspinwheelgame.datasaver.NetSenderResponse) onSuccess}
	 * callback is called together with a {@link NetSenderResponse NetSenderResponse} object.
	 */
	private static void sendStoredFiles() {
		// With the FlushOnlyOverWiFi option, no send is attempted without WiFi; files stay on disk
		// for a later flush.
		if (Agent.flushOnlyOverWiFi && !IdentityProvider.isWifiConnected()) {
			Log.warn("You have enabled the FlushOnlyOverWiFi option and there is no WiFi connection, data will not be sent now.");
		} else {
			// Nothing is listed or sent when no directory is set or the user has opted out.
			if(Agent.dataDirectory != null && !Agent.optedOut) {
				final File[] list = new File(Agent.dataDirectory).listFiles(FileHelper.savedFileFilter());
				if(list != null) {
					for (File xmlFile : list) {
						// The constructor sets the send flag to FALSE, so the callbacks below
						// report a failed send. The first argument is a generated id, not a URL.
						NetSenderResponse responseObj = new NetSenderResponse(IdGenerator.generateId(), null);
						if(xmlFile.exists()) {
							String data = null;
							try {
								data = IdentityProvider.readFile(xmlFile.getAbsolutePath());
							} catch (Exception e) {
								responseObj.setException(e);
								responseObj.setSendSuccessfully(Boolean.FALSE);
								e.printStackTrace();
								if(Mint.transactionCallback != null) {
									Mint.transactionCallback.onSuccess(responseObj);
								}
								// A failed read is reported once, above; the file stays for a later
								// flush.
								continue;
							}
							if(data != null && data.length() != 0) {
								NetSenderResponse response = NetSender.send(null, data, false);
								// Only a successful send deletes the file. A failed send leaves it
								// on disk, so the next flush tries it again.
								if(response.getSendSuccessfully()) {
									xmlFile.delete();
								}
							} else {
								// A file that reads as null or empty is reported through onSuccess
								// with the FALSE flag and is left in place.
								if(Mint.transactionCallback != null) {
									Mint.transactionCallback.onSuccess(responseObj);
								}
							}
						} else {
							responseObj.setException(new Exception("There is no data to be sent. This is not an error."));
							responseObj.setSendSuccessfully(Boolean.FALSE);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the trimmed name from the marker file, or null when reading or trimming throws.
	 */
	private static String readLastSavedFileName() {
		final File lastsaved = new File(Agent.dataDirectory + LAST_SAVED_FILE_NAME);
		String lastSaved = null;
		try {
			lastSaved = IdentityProvider.readFile(lastsaved.getAbsolutePath()).trim();
		} catch (Exception e) {
			lastSaved = null;
		}
		return lastSaved;
	}

	/**
	 * Saves packet data on the device.
	 * @param data the packet data to be saved
	 */
	@SuppressWarnings("resource")
	public static void saveData(final String data) {		
		
		executor.getExecutor().submit(new Runnable() {
			  public void run() {
				    // Checked when the task runs rather than when saveData is called, so opting
				    // out in between still drops the data.
				    if(Agent.optedOut) return;

				    final String lastSaved = readLastSavedFileName();
				    
					File xmlFile = null;
					
					if(lastSaved == null || lastSaved.length() == 0) {
						xmlFile = new File(FileHelper.newFilePath());
					} else {
						xmlFile = new File(Agent.dataDirectory + "/" + lastSaved);
					}
					
					boolean newFileCreated = false;
					
					// File.length() is 0 for a file that does not exist, so a missing recorded
					// file is recreated at the same path. Example: a 150000-byte current file is
					// at or above 143360, so the data goes to a new file and flush runs
					// afterwards.
					if(xmlFile.length() >= MAX_FILE_SIZE) {
						newFileCreated = true;
						xmlFile = new File(FileHelper.newFilePath());
					}
					
					try {
						// Pruning happens only when a file is created, so appending to an existing
						// file never deletes anything. The new file is the newest, so it is among
						// those kept.
						if(!xmlFile.exists()) {
							xmlFile.createNewFile();
							deleteOldFiles();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					DataSaverResponse responseObj = new DataSaverResponse(data, xmlFile.getAbsolutePath());
					
					BufferedWriter writer = null;
					try {
						// Append mode, so packets build up in the same file until it reaches the
						// size limit.
						FileWriter out = new FileWriter(xmlFile, true);
						writer = new BufferedWriter(out);
						writer.append(data);
						writer.flush();
						writer.close();
						
						// Recorded only after a successful write, so the next saveData appends to
						// this same file.
						writeLastSavedFileName(xmlFile.getName());
						responseObj.setSavedSuccessfully(Boolean.TRUE);
						if(Mint.transactionCallback != null) {
							Mint.transactionCallback.onResponse(responseObj);
						}
						
					} catch (IOException e) {
						e.printStackTrace();
						responseObj.setException(e);
						responseObj.setSavedSuccessfully(Boolean.FALSE);
						if(Mint.transactionCallback != null) {
							Mint.transactionCallback.onResponse(responseObj);
						}
					} finally {
						if(writer != null) try {
							writer.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Placed in finally, so the rollover flush runs even when the write
						// failed.
						if(newFileCreated) {
							flush();
						}
					}	
				    
			  }
		});
	}

	/**
	 * Replaces the marker file's contents with the trimmed name. A failure is logged, and its
	 * stack trace is printed only when Mint.debug is set.
	 */
	private static void writeLastSavedFileName(String content) {
		File lastsaved = new File(Agent.dataDirectory + LAST_SAVED_FILE_NAME);
		if (!lastsaved.exists()) {
			try {
				lastsaved.delete();
				lastsaved.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		BufferedWriter writer = null;
		try {
			// Opened without the append flag, so the marker holds only the latest name.
			FileWriter out = new FileWriter(lastsaved);
			writer = new BufferedWriter(out);
			writer.write(content.trim());
			writer.flush();
			writer.close();
		} catch (IOException e) {
			Log.error("There was a problem saving the last saved file name");
			if(Mint.debug) {
				e.printStackTrace();
			}
		} finally {
			if(writer != null) try {
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
