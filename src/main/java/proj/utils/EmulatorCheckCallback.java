/*
 * Declares one callback that receives a single string describing a finding.
 */
package proj.utils;

public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
