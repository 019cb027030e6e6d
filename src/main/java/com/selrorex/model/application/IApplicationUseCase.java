package com.selrorex.model.application;

/**
 * Application settings: the rating answer and the total connected seconds.
 */
public interface IApplicationUseCase {

    Rate getRate();

    void setRate(Rate rate);

    long getTotalConnectedTimeSeconds();

    void addConnectedTimeSeconds(long seconds);
}
