package proj.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Stateless helper reached only through getSingleInstance; the private constructor blocks any
 * other instance.
 */
public class CommandUtil {
    private CommandUtil(){}

    public static final CommandUtil getSingleInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getSingleInstance call, so the instance is created
     * lazily and class initialization makes that thread-safe.
     */
    private static class SingletonHolder{
        private static final CommandUtil INSTANCE = new CommandUtil();
    }

    /**
     *  读取系统配置的值<br>
     *  @param propName 属性名称
     *  @return 属性值，获取失败时为 null
     */
    public String getProperty(String propName) {
        String value = null;
        try {
            // SystemProperties
            Class<?> c = Class
                    .forName("android.os.SystemProperties");
            // get
            Method get = c.getMethod("get", String.class);
            // get is static, so invoke takes a null receiver. Any failure, including running off
            // Android, is caught below and yields null.
            Object result = get.invoke(null, propName);

            if (result != null) {
                value = (String) result;
            }
        } catch (Throwable e) {

        }
        return value;
    }

    /**
     * 执行命令行并获取结果
     * @param command 通过 sh 执行的命令
     * @return 命令输出，出错时为 null
     */
    public String exec(String command) {
        String result = null;
        Process process = null;
        BufferedOutputStream dos = null;
        BufferedInputStream dis = null;

        try {
            // One sh process runs per call; its stderr is discarded. The command goes to its stdin
            // as a single line.
            process = new ProcessBuilder("sh").redirectError(new File("/dev/null")).start();
            dos = new BufferedOutputStream(process.getOutputStream());
            dis = new BufferedInputStream(process.getInputStream());
            dos.write(command.getBytes());
            dos.write('\n');
            dos.flush();
            // Closing stdin gives sh end of input, so it exits and waitFor can return.
            dos.close();
            // Output is read to its end before waiting, so a full pipe never blocks sh. A read
            // error yields the output read so far rather than null.
            result = getStrFromBufferInputStream(dis);
            process.waitFor();
        } catch (Exception e) {
            result = null;
        }finally{
            if(null != dos){
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(null != dis){
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(null != process){
                // The process is destroyed last, after both of its streams are closed.
                process.destroy();
            }
        }
        return result;
    }


    /**
     * 从BufferedInputStream中获取字符串结果
     * @param bs 输入流
     * @return 读取到的字符串
     */
    private static String getStrFromBufferInputStream(BufferedInputStream bs) {
        if (null == bs) {
            return "";
        }
        // Bytes are decoded with the platform default charset.
        byte[] buffer = new byte[512];
        StringBuilder result = new StringBuilder();
        int len = 0;
        try {
            // stops at the end of the stream
            do {
                len = bs.read(buffer);
                if (len > 0) {
                    result.append(new String(buffer, 0, len));
                }
            } while (len != -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }
}
