/*
 * Changes the speed, pitch and sample rate of audio held as 16-bit samples by passing frames
 * through a SonicStream. configure records the requested formats, and flush makes them active and
 * either creates the stream or clears it. queueInput copies samples into the stream's input array
 * and processes them, and getOutput drains processed frames into a reusable direct buffer.
 * queueEndOfStream pads the input with silence and trims the output to a predicted length; isEnded
 * then reports true once getOutput has drained everything. Byte counters kept between flushes let
 * getDurationAfterProcessorApplied estimate the output duration from measured data.
 */
package audio;

import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import util.MathUtil;

/**
 * An {@link AudioProcessor} that uses the Sonic library to modify audio speed/pitch/sample rate.
 */
public final class SonicAudioProcessor implements AudioProcessor {
    /**
     * Formats captured at the last flush; the duration estimate compares their sample rates.
     */
    public AudioFormat activeInputFormat;
    public AudioFormat activeOutputFormat;
    /**
     * inputFormat and pendingFormat are set by configure and take effect only when flush copies
     * them into the active pair.
     */
    public AudioFormat inputFormat;
    public SonicStream sonic;
    /**
     * outputBytes and inputBytes count bytes handed out and taken in since the last flush or
     * reset.
     */
    public long outputBytes;
    /**
     * Reusable direct storage that getOutput fills. outputShortBuffer is a short view over it and
     * is recreated whenever buffer is replaced. outputBuffer is what the next getOutput call
     * returns.
     */
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public ShortBuffer outputShortBuffer;
    public AudioFormat pendingFormat;
    public boolean inputEnded;
    public long inputBytes;
    /**
     * Set by configure so that the next flush builds a new SonicStream instead of clearing the old
     * one.
     */
    public boolean pendingConfigure;
    /**
     * A value of -1 means the output uses the input sample rate.
     */
    public int outputSampleRate;
    public float pitch;
    public float speed;

    @Override
    public boolean isActive() {
        // A pending sample rate of -1 keeps the processor inactive. Otherwise it is active when
        // speed or pitch differs from 1 by at least 0.0001, or when the output rate differs from
        // the input rate. For example, a speed of 1.00005 counts as 1.
        return pendingFormat.sampleRate != -1
                && (Math.abs(speed - 1f) >= 0.0001f
                || Math.abs(pitch - 1f) >= 0.0001f
                || pendingFormat.sampleRate != inputFormat.sampleRate);
    }

    @Override
    public AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        // Any encoding other than 2 is rejected before any state changes.
        if (inputAudioFormat.encoding != 2) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        }
        // With outputSampleRate at -1 the output follows the input, so 44100 in gives 44100 out.
        // Otherwise the set rate is used, together with the input's channel count.
        int outputSampleRate =
                this.outputSampleRate == -1
                        ? inputAudioFormat.sampleRate
                        : this.outputSampleRate;
        inputFormat = inputAudioFormat;
        pendingFormat = new AudioFormat(outputSampleRate, inputAudioFormat.channelCount, 2);
        // The new format is only recorded here; it takes effect on the next flush.
        pendingConfigure = true;
        return pendingFormat;
    }

    @Override
    public void queueEndOfStream() {
        if (sonic != null) {
            // Predicts how many frames the output should hold once everything is flushed, so the
            // padding added below can be cut off again.
            int frameCount = sonic.inputFrameCount;
            float rate = sonic.speed / sonic.pitch;
            double speed = sonic.rate * sonic.pitch;

            // Example: the stream has speed 2, pitch 1 and rate 1, holds 1000 input frames, has
            // nothing left to copy, no pitch frames, no error, and 100 frames already output. Then
            // 1000 / 2 = 500, which divided by 1 and rounded stays 500, so the target is 600
            // frames.
            int remainingFrameCount =
                    frameCount  - sonic.remainingInputToCopyFrameCount;
            int skippedFrames =   sonic.outputFrameCount;
            double remainingFrameCountAfterPitchChange = (double) remainingFrameCount / rate
                    + sonic.remainingInputToCopyFrameCount + sonic.accumulatedSpeedAdjustmentError
                    + sonic.pitchFrameCount;
            int outputFrameCount =
                    skippedFrames + (int) ((remainingFrameCountAfterPitchChange / speed) + 0.5);
            // The error term is already part of the prediction, so it is cleared before the final
            // processing pass.
            sonic.accumulatedSpeedAdjustmentError = 0.0;

            // Add enough extra frames for there to be no pending output after processing.
            int extraSpeedUpFrameCount = 2 * sonic.maxRequiredFrameCount;
            sonic.inputBuffer = sonic.ensureSpaceForAdditionalFrames(sonic.inputBuffer, frameCount,
                    frameCount + extraSpeedUpFrameCount);
            // Writes zeros into every padding slot after the last real frame rather than relying
            // on whatever the array already held.
            for (int i = 0; i < extraSpeedUpFrameCount * sonic.channelCount; i++) {
                sonic.inputBuffer[frameCount * sonic.channelCount + i] = 0;
            }
            sonic.inputFrameCount += extraSpeedUpFrameCount;
            sonic.processStreamInput();
            // Remove any unneeded padding frames and affects of the latency.
            if (sonic.outputFrameCount > outputFrameCount) {
                sonic.outputFrameCount = outputFrameCount;
            }
            // Clearing the input-side counters leaves only output pending, so a following
            // getOutput drains it and isEnded can become true.
            sonic.inputFrameCount = 0;
            sonic.remainingInputToCopyFrameCount = 0;
            sonic.pitchFrameCount = 0;
        }
        // Set even when there is no stream, in which case isEnded is true at once.
        inputEnded = true;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        // An empty buffer is left untouched and adds nothing to inputBytes.
        if (!inputBuffer.hasRemaining()) {
            return;
        }

        // Requires flush to have created sonic. The short view shares the byte buffer's contents
        // but not its position.
        ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
        int remaining = inputBuffer.remaining();
        inputBytes += remaining;
        int channelCount = sonic.channelCount;
        // Frames count whole samples across all channels. For example, 4096 bytes of stereo give
        // 2048 shorts and 1024 frames.
        int frameCount = shortBuffer.remaining() / channelCount;
        sonic.inputBuffer = sonic.ensureSpaceForAdditionalFrames(sonic.inputBuffer, sonic.inputFrameCount, frameCount);
        shortBuffer.get(sonic.inputBuffer, sonic.inputFrameCount * channelCount, frameCount * channelCount * 2 / 2);
        sonic.inputFrameCount += frameCount;
        // After processing, the byte buffer's position is moved past every byte read, because
        // reading through the short view did not advance it.
        sonic.processStreamInput();
        ((Buffer) inputBuffer).position(inputBuffer.position() + remaining);
    }

    @Override
    public boolean isEnded() {
        // True once end of stream was queued and the stream holds no output frames; getOutput is
        // what empties them.
        return inputEnded && (sonic == null || sonic.outputFrameCount * sonic.channelCount * 2 == 0);
    }

    @Override
    public long getDurationAfterProcessorApplied(long durationUs) {
        // Below 1024 output bytes the measured counts are not used and the duration is simply
        // divided by speed. For example, 1,000,000 µs at speed 2 gives 500,000 µs.
        if (outputBytes >= 1024) {
            // Input bytes still unprocessed in the stream's input array are subtracted. When the
            // sample rates differ, each byte count is weighted by the other side's sample rate
            // before scaling.
            long unprocessedBytes = inputBytes - sonic.inputFrameCount
                    * sonic.channelCount * 2;
            if (activeOutputFormat.sampleRate == activeInputFormat.sampleRate) {
                return MathUtil.scaleLargeValue(durationUs, outputBytes,
                        unprocessedBytes, RoundingMode.DOWN);
            } else {
                return MathUtil.scaleLargeValue(durationUs, outputBytes * activeInputFormat.sampleRate,
                        unprocessedBytes * activeOutputFormat.sampleRate, RoundingMode.DOWN);
            }
        } else {
            return (long) ((double) durationUs / speed);
        }
    }

    @Override
    public ByteBuffer getOutput() {
        // Stays 0 without a stream, so only an already stored outputBuffer is returned.
        int outputSize = 0;
        if (sonic != null) {
            outputSize = sonic.outputFrameCount * sonic.channelCount * 2;
            if (outputSize > 0) {
                // Grows the buffer only when it is too small. A new buffer uses native byte order
                // and gets a fresh short view; otherwise both are cleared for reuse.
                if (buffer.capacity() < outputSize) {
                    buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                    outputShortBuffer = buffer.asShortBuffer();
                } else {
                    ((Buffer) buffer).clear();
                    ((Buffer) outputShortBuffer).clear();
                }

                ShortBuffer shortOutputBuffer = this.outputShortBuffer;
                int channelCount = sonic.channelCount;
                // The buffer holds at least outputSize bytes, so every pending frame fits and the
                // stream's output count drops to 0. The copy below shifts any remainder to the
                // front of the array.
                int framesToWrite = Math.min(shortOutputBuffer.remaining() / channelCount, sonic.outputFrameCount);
                int samplesToWrite = framesToWrite * channelCount;
                shortOutputBuffer.put(sonic.outputBuffer, 0, samplesToWrite);
                int frameCount = sonic.outputFrameCount - framesToWrite;
                sonic.outputFrameCount = frameCount;
                short[] samples = sonic.outputBuffer;
                System.arraycopy(samples, samplesToWrite, samples, 0, frameCount * channelCount);
                // outputBytes grows by the full byte size, and the limit hides any spare capacity
                // beyond it.
                outputBytes += outputSize;
                ((Buffer) buffer).limit(outputSize);
                outputBuffer = buffer;
            }
        }

        ByteBuffer outputBuffer = this.outputBuffer;
        // Swapping in the empty buffer means each chunk is returned only once.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public void flush() {
        // Formats and the stream change only while the processor is active; when inactive, the old
        // stream stays as it was.
        if (isActive()) {
            activeInputFormat = inputFormat;
            activeOutputFormat = pendingFormat;

            // A pending configure builds a new stream from the active formats, speed and pitch.
            // Otherwise the existing stream keeps its settings but loses all buffered frames and
            // its other counters.
            if (pendingConfigure) {
                sonic =
                        new SonicStream(
                                speed,
                                pitch,
                                activeInputFormat.sampleRate,
                                activeInputFormat.channelCount,
                                activeOutputFormat.sampleRate);
            } else if (sonic != null) {
                sonic.inputFrameCount = 0;
                sonic.outputFrameCount = 0;
                sonic.pitchFrameCount = 0;
                sonic.oldRatePosition = 0;
                sonic.newRatePosition = 0;
                sonic.remainingInputToCopyFrameCount = 0;
                sonic.prevPeriod = 0;
                sonic.prevMinDiff = 0;
                sonic.minDiff = 0;
                sonic.maxDiff = 0;
                sonic.accumulatedSpeedAdjustmentError = 0;
            }
        }

        // Pending output and byte counters are dropped even when the processor is inactive.
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

    @Override
    public void reset() {
        // Returns every field to its initial value and drops the stream, so configure and flush
        // must run again before queueInput.
        speed = 1f;
        pitch = 1f;
        inputFormat = AudioFormat.NOT_SET;
        pendingFormat = AudioFormat.NOT_SET;
        activeInputFormat = AudioFormat.NOT_SET;
        activeOutputFormat = AudioFormat.NOT_SET;
        buffer = AudioProcessor.EMPTY_BUFFER;
        outputShortBuffer = buffer.asShortBuffer();
        outputBuffer = buffer;
        outputSampleRate = -1;
        pendingConfigure = false;
        sonic = null;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }
}
