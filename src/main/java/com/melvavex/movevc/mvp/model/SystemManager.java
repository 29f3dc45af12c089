package com.melvavex.movevc.mvp.model;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemManager {
    // 执行shell的方法
    public static int RootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = new ProcessBuilder("su").redirectErrorStream(true).start();//创建并运行shell
            os = new DataOutputStream(process.getOutputStream());//通过命令管道程序向（Shell）进程写入一些数据
            os.writeBytes(command + "\n");
            // Without exit the shell keeps reading input and waitFor would never return.
            os.writeBytes("exit\n");//相当于运行exit命令
            os.flush();//刷新命令管道
            // The shell's output is read to its end, so a full pipe cannot block the shell.
            byte[] buffer = new byte[1024];
            while (process.getInputStream().read(buffer) != -1) {
            }
            // Blocks the calling thread until the shell has finished.
            int exitCode = process.waitFor();//等待命令执行结束
            Log.d("SystemManager" , "i:" + exitCode);
            return exitCode;
        } catch (Exception e) {
            Log.d("SystemManager", e.toString());
            return -1;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
    }
    /**
     * Runs chmod without su, so the owner may write the file and everyone may read it, and waits
     * for it to finish.
     */
    public static void setPermission(String filePath) {
        String[] command = {"chmod", "644", filePath};
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command).waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
