package com.qualcomm.QCARSamples.VideoPlayback;

/// The states of a target's video
enum MediaState
{
    /**
     * NOT_READY and ERROR are the only states in which a video cannot play in place. Every other
     * state counts as playable.
     */
    NOT_READY, READY, PLAYING, PAUSED, STOPPED, REACHED_END, ERROR
}
