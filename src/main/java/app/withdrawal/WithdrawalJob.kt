package app.withdrawal

typealias WithdrawalJob = app.login.LoginRequestJob
