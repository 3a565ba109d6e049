/*
 * Saves one object to a file with Java serialization and reads it back. Both methods swallow
 * failures and print the stack trace: reading returns null when the file is missing or cannot be
 * deserialized, and writing deletes the file when serialization throws.
 */
package com.eltaria.other;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;

public class ObjectFileStore {
	/**
	 * 读取本地化数据
	 * @param fileName
	 * @return
	 */
	public static Object readObject(String fileName) {
		FileInputStream fis =null;
		ObjectInputStream ois=null;	 
		Object obj = null;
		File file = new File(fileName);
		// A missing file skips the try block and falls through to the final return of null.
		if (file.exists()) {
			try {
				fis = new FileInputStream(file);
				ois = new ObjectInputStream(fis);
				obj = ois.readObject();
				return obj;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (ois!=null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fis!=null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return obj;
	}
	
	/**
	 * 写入本地化数据
	 * @param fileName
	 * @param obj
	 */
	public static void writeObject(String fileName,Object obj){
		OutputStream fos = null;
		ObjectOutputStream oos =null;
		// A null object writes nothing and leaves any existing file untouched.
		if (obj!=null) {
		  File file = new File(fileName); 
		  try {
			// An existing file is truncated here; any later failure, such as an object that is not
			// Serializable, reaches the catch that deletes the file.
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
		} catch (Exception e) {
			e.printStackTrace();
			 file.delete();
		}
		finally{
			if (oos!=null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos!=null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		}
	}
}
