/*
 * Gathers CPU facts from /proc/cpuinfo, the cpufreq files of cpu0, the Build ABI fields, the
 * runtime and the top command. /proc/cpuinfo is parsed once at class load into a shared map, and
 * the Hardware, Processor and Features getters read from it. getCpuInfo calls the getters and
 * packs the results into a CpuInfo.
 */
package com.ixletra.onebooster.hardware.cpu;

import android.os.Build;
import android.text.TextUtils;

import com.ixletra.onebooster.common.util.FileUtils;
import com.ixletra.onebooster.common.util.ShellUtils;
import com.ixletra.onebooster.common.util.StringUtils;
import com.ixletra.onebooster.hardware.bean.CpuInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CpuUtils {
    /**
     * The static block fills this map once and later code only reads it; a key absent from
     * /proc/cpuinfo makes its getter return null.
     */
    private static final Map<String, String> cpuInfoMap = new HashMap<>();

    static {
        List<String> lines = FileUtils.readLines("/proc/cpuinfo");
        for (String line : lines) {
            // Only the text between the first and second colon is kept as the value. A line like
            // "Features:" with nothing after the colon splits into one piece and is skipped.
            String[] pairs = line.split(":");
            if (pairs.length >= 2) {
                String key = pairs[0].trim();
                String value = pairs[1].trim();
                // A key seen again later is ignored, so its first occurrence wins.
                if (!cpuInfoMap.containsKey(key)) {
                    cpuInfoMap.put(key, value);
                }
            }
        }
    }

    /**
     * get cpu info
     *
     * @return CpuInfo
     */
    public static CpuInfo getCpuInfo() {
        CpuInfo info = new CpuInfo();
        info.minFrq = getMinFrequency();
        info.maxFrq = getMaxFrequency();
        info.curFrq = getCurFrequency();
        info.cores = getCoreCount();
        // Hardware fills model, the supported ABIs fill ins, and Processor fills arch.
        info.model = getHardware();
        info.ins = getAbis();
        info.arch = getProcessor();
        info.features = getFeatures();
        return info;
    }

    /**
     * 获取CPU最大频率
     *
     * @return 最大频率
     */
    public static int getMaxFrequency() {
        return readFrequency("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
    }

    /**
     * get cpu min freq
     *
     * @return 最小频率
     */
    public static int getMinFrequency() {
        return readFrequency("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
    }

    /**
     * get cpu current freq
     *
     * @return current freq
     */
    public static int getCurFrequency() {
        // 尝试方法一
        int freq = readFrequency("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_cur_freq");
        // 尝试方法二
        if (freq == -1) {
            freq = readFrequency("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
        }
        return freq;
    }

    /**
     * get frequency from file in khz unit.
     *
     * @return integer value of frequency, or -1 if can't get frequency
     */
    private static int readFrequency(String filePath) {
        String freqStr = FileUtils.readFileText(filePath);
        // Text that is empty or holds any non-digit, such as a sign or a space, returns -1; a
        // digit string beyond int range throws NumberFormatException.
        if (!TextUtils.isEmpty(freqStr) && TextUtils.isDigitsOnly(freqStr)) {
            return Integer.valueOf(freqStr);
        } else {
            return -1;
        }
    }

    public static String getHardware() {
        return cpuInfoMap.get("Hardware");
    }

    public static String getProcessor() {
        return cpuInfoMap.get("Processor");
    }

    public static String getFeatures() {
        return cpuInfoMap.get("Features");
    }

    /**
     * get cpu cores
     *
     * @return cpu cores
     */
    public static int getCoreCount() {
        // Counts the processors available to the JVM.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * get the supported ABIs, separated by spaces.
     */
    public static String getAbis() {
        StringBuilder sbCpuAbi = new StringBuilder();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // support multi abi
            for (String abi : Build.SUPPORTED_ABIS) {
                sbCpuAbi.append(abi).append(" ");
            }

        } else {
            // before 5.0, only support one abi
            sbCpuAbi.append(Build.CPU_ABI);
        }
        // trim removes the space left after the last ABI, so "arm64-v8a armeabi-v7a " becomes
        // "arm64-v8a armeabi-v7a".
        return sbCpuAbi.toString().trim();
    }

    /**
     * 获取CPU使用率
     *
     * @return CPU使用率，百分数
     */
    public static int getCpuUsage() {
        int cpuUsage = 0;
        String command = "top -n 1 -m 1 -d 1";
        ShellUtils.CommandResult result = ShellUtils.execCommand(command);
        if (result.resultCode != -1 && result.output != null) {
            List<String> output = StringUtils.splitLines(result.output);
            if (output.size() > 0) {
                // 第一行
                String firstLine = output.get(0);
                Pattern p = Pattern.compile("[0-9]{1,3}");
                Matcher m = p.matcher(firstLine);
                // Every run of up to three digits on the first output line is added up. For a
                // first line such as "User 12%, System 5%, IOW 0%, IRQ 0%", the sum is 12 + 5 + 0
                // + 0 = 17. A longer number is split, so 1234 adds 123 and 4.
                while (m.find()) {
                    // m.group()是数字字符串，如"99"
                    cpuUsage += Integer.valueOf(m.group());
                }
            }
        }
        // The result stays 0 when the command fails, gives no output, or its first line has no
        // digits.
        return cpuUsage;
    }
}
