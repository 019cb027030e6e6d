/*
 * Thin layer over ApplicationRepository for the rating answer and the total connected time.
 */
package com.selrorex.model.application;

public final class ApplicationUseCase implements IApplicationUseCase {

    private final ApplicationRepository repository;

    public ApplicationUseCase(ApplicationRepository repository) {
        this.repository = repository;
    }

    @Override
    public Rate getRate() {
        return repository.getRate();
    }

    @Override
    public void setRate(Rate rate) {
        repository.setRate(rate);
    }

    @Override
    public long getTotalConnectedTimeSeconds() {
        return repository.getConnectedSeconds();
    }

    @Override
    public void addConnectedTimeSeconds(long seconds) {
        // Adds to the stored total: a stored 100 plus 30 saves 130. Negative seconds lower the
        // total.
        repository.setConnectedSeconds(repository.getConnectedSeconds() + seconds);
    }
}
