/*
 * Declares an empty final class with no fields or methods.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

public final class SpareStub
{
	
}
