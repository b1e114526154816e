/*
 * Holds one random yes/no sampling decision, which is made again on request and read by
 * ClickReportAgent.
 */
package com.tencent.tin.staticstic.agent;

import java.util.Random;

final class SampleGate {
	private static final Random random = new Random();

	private boolean sampled;
	
	public boolean isSampled() {
		return sampled;
	}

	public void rollSample(final float sampleRate) {
		// nextFloat lies in [0,1), so a rate of 1 or more always samples and a negative rate never
		// does.
		sampled = random.nextFloat() <= sampleRate;
	}

}
